/*
 * Stand-in for what the AppLovin MAX SDK's full-screen ads share, as no ad network is reached: a
 * load fills at once with an ad of the ad unit, which stays ready until it is shown. It shows as a
 * plain dialog over the activity; a tap on it is a click, closing it hides the ad.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class FullscreenAd {
  private final String   adUnitId;
  private final Activity activity;
  MaxAdListener          listener;
  private MaxAd          loaded;

  FullscreenAd(String adUnitId, Activity activity) {
    this.adUnitId = adUnitId;
    this.activity = activity;
  }

  public void setListener(MaxAdListener listener) {
    this.listener = listener;
  }

  public void loadAd() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        loaded = new MaxAd(adUnitId);
        listener.onAdLoaded(loaded);
      }
    });
  }

  public boolean isReady() {
    return loaded != null;
  }

  public void showAd() {
    final MaxAd ad = loaded;
    if (ad == null) {
      return;
    }
    loaded = null;
    TextView view = new TextView(activity);
    view.setText("Ad " + adUnitId);
    view.setTextColor(Color.WHITE);
    view.setBackgroundColor(Color.DKGRAY);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onAdClicked(ad);
      }
    });
    Dialog dialog = new Dialog(activity);
    dialog.setContentView(view);
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface d) {
        beforeHidden(ad);
        listener.onAdHidden(ad);
      }
    });
    dialog.show();
    listener.onAdDisplayed(ad);
  }

  void beforeHidden(MaxAd ad) {
  }
}
