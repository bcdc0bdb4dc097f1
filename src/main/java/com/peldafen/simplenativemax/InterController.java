/*
 * Manages one MAX interstitial for a placement. It loads the first ad at construction, then keeps
 * an ad loaded by reloading after each close, after each display failure and, with a backoff
 * delay, after each load failure. hasInterstitial reports isReady, and showAd does nothing when no
 * ad is ready. Load, load-failure, click and show events go to PeldaFenEvent. Show, click and
 * close are forwarded to the interstitial listener the adapter holds at that moment.
 */
package com.peldafen.simplenativemax;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.peldafen.log.PeldaFenEvent;
import com.peldafen.simplenativead.SimpleAdCallbackInfo;
import com.peldafen.simplenativead.PeldaFenInterstitialAdListener;

import java.util.concurrent.TimeUnit;

public class InterController implements MaxAdListener {
  private MaxInterstitialAd interstitialAd;
  private Activity          activity;
  private String            interID;
  /**
   * Counts consecutive load failures. It is reset to 0 on each successful load and serves as the
   * backoff exponent.
   */
  private int               retryAttempt = 0;

  private MaxAdapter maxAdapter;

  private String adtype = Contants.AD_TYPE_INTERSTITIAL;

  public InterController(Activity activity, MaxAdapter adapter, String interID) {
    this.activity = activity;
    this.interID = interID;
    this.maxAdapter = adapter;
    Log.d("SimpleMax", "ready to init the inter " + interID);
    this.interstitialAd = new MaxInterstitialAd(interID,
        adapter.getApplovinSdkInstance(),
        activity);
    this.interstitialAd.setListener(this);

    // Load the first ad
    interstitialAd.loadAd();
  }

  public String getStatus() {
    String ret = "not init";
    if (interstitialAd != null) {
      ret = " ready:" + interstitialAd.isReady();
    }
    return ret;
  }

  /**
   * Returns false both when no ad object exists and while no ad is loaded.
   */
  public boolean hasInterstitial() {
    if (this.interstitialAd != null) {
      return this.interstitialAd.isReady();
    }
    return false;
  }


  /**
   * Does nothing when no ad is ready and starts no load; loading is driven only by the constructor
   * and the listener callbacks.
   */
  public void showAd() {
    if (this.interstitialAd != null && interstitialAd.isReady()) {
      interstitialAd.showAd();
    }
  }


  @Override
  public void onAdLoaded(MaxAd maxAd) {
    Log.d("SimpleMax", adtype + " onAdLoaded");
    PeldaFenEvent.LogAdLoad(maxAdapter.getMediationType(), adtype, interID);
    // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'

    // Reset retry attempt
    retryAttempt = 0;
  }

  @Override
  public void onAdLoadFailed(String adUnitId, MaxError maxError) {
    Log.d("SimpleMax", adtype + " onInterstitialAdLoadFail" + maxError.getCode() + " " + maxError.getMessage());
    // Interstitial ad failed to load
    // Retry with exponentially higher delays up to a maximum delay of 64 seconds

    retryAttempt++;
    // The delay is 2^min(6, attempts) seconds: 2 s after the first failure, 4 s after the second,
    // doubling up to 64 s, where it stays from the sixth consecutive failure on.
    long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

    // new Handler() binds to the calling thread's Looper, so the retry runs on the thread that
    // delivered this callback.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        interstitialAd.loadAd();
      }
    }, delayMillis);
    // The failure is reported after the retry has been scheduled, and the report does not include
    // the retry count.
    PeldaFenEvent.LogAdLoadFail(maxAdapter.getMediationType(), adtype, interID, Integer.toString(maxError.getCode()), maxError.getMessage());
  }

  @Override
  public void onAdClicked(MaxAd maxAd) {
    Log.d("SimpleMax", adtype + " onInterstitialAdClicked");
    SimpleAdCallbackInfo info = MaxAdCallbackInfo.getCallbackInfo(maxAd);
    PeldaFenEvent.LogAdClick(maxAdapter.getMediationType(), adtype, interID, info);
    PeldaFenInterstitialAdListener peldaFenInterstitialAdListener = maxAdapter.getPeldaFenInterstitialAdListener();
    if(peldaFenInterstitialAdListener!=null){
      peldaFenInterstitialAdListener.onInterstitialAdClick(interID,info);

    }
  }

  /**
   * Unlike the banner, this only logs; impressions for interstitials are taken from onAdDisplayed
   * instead.
   */
  @Override
  public void onAdRevenuePaid(MaxAd maxAd) {
    Log.d("SimpleMax", adtype + " onAdRevenuePaid");

  }

  @Override
  public void onAdDisplayed(MaxAd maxAd) {
    Log.d("SimpleMax", adtype + " onAdDisplayed");
    SimpleAdCallbackInfo info = MaxAdCallbackInfo.getCallbackInfo(maxAd);
    PeldaFenEvent.LogAdShow(maxAdapter.getMediationType(), adtype, interID,
        info);
    PeldaFenInterstitialAdListener peldaFenInterstitialAdListener = maxAdapter.getPeldaFenInterstitialAdListener();
    if(peldaFenInterstitialAdListener!=null){
      peldaFenInterstitialAdListener.onInterstitialAdShow(interID,info);
    }
  }

  @Override
  public void onAdHidden(MaxAd maxAd) {
    Log.d("SimpleMax", adtype + " onAdHidden");
    // The callback info is built from the closing ad before the reload below starts a new one.
    SimpleAdCallbackInfo info = MaxAdCallbackInfo.getCallbackInfo(maxAd);
    PeldaFenInterstitialAdListener peldaFenInterstitialAdListener = maxAdapter.getPeldaFenInterstitialAdListener();
    if(peldaFenInterstitialAdListener!=null){
      peldaFenInterstitialAdListener.onInterstitialAdClose(interID,info);
    }
    // Interstitial ad is hidden. Pre-load the next ad
    interstitialAd.loadAd();
  }

  /**
   * After a display failure the ad is reloaded, but neither the listener nor PeldaFenEvent is
   * told.
   */
  @Override
  public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    Log.d("SimpleMax", adtype + " onInterstitialAdVideoError" + maxError.getCode() + " " + maxError.getMessage());
    // Interstitial ad failed to display. Load the next ad.
    interstitialAd.loadAd();
  }
}
