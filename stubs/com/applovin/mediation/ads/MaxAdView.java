/*
 * Stand-in for the AppLovin MAX SDK's banner view, as no ad network is reached: it shows a plain
 * placeholder, a load fills at once and is an impression, and a tap on it is a click that expands
 * the ad.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
  private final String        adUnitId;
  private MaxAdViewAdListener listener;

  public MaxAdView(String adUnitId, AppLovinSdk sdk, Activity activity) {
    super(activity);
    this.adUnitId = adUnitId;
    TextView placeholder = new TextView(activity);
    placeholder.setText("Ad");
    placeholder.setTextColor(Color.BLACK);
    placeholder.setBackgroundColor(Color.LTGRAY);
    placeholder.setGravity(Gravity.CENTER);
    addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MaxAd ad = new MaxAd(MaxAdView.this.adUnitId);
        listener.onAdClicked(ad);
        listener.onAdExpanded(ad);
      }
    });
  }

  public void setListener(MaxAdViewAdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        MaxAd ad = new MaxAd(adUnitId);
        listener.onAdLoaded(ad);
        listener.onAdRevenuePaid(ad);
      }
    });
  }
}
