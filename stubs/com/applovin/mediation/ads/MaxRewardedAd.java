/*
 * Stand-in for the AppLovin MAX SDK's rewarded ad; see FullscreenAd. Closing the ad rewards the
 * user first.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxRewardedAd extends FullscreenAd {

  private MaxRewardedAd(String adUnitId, Activity activity) {
    super(adUnitId, activity);
  }

  public static MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Activity activity) {
    return new MaxRewardedAd(adUnitId, activity);
  }

  @Override
  void beforeHidden(MaxAd ad) {
    if (listener instanceof MaxRewardedAdListener) {
      ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward());
    }
  }
}
