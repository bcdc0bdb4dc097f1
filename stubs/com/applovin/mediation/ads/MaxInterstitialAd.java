/*
 * Stand-in for the AppLovin MAX SDK's interstitial ad; see FullscreenAd.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd extends FullscreenAd {

  public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
    super(adUnitId, activity);
  }
}
