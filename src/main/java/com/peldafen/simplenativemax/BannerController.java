/*
 * Builds one MAX banner view for a placement, attaches it to the activity's content view on the UI
 * thread, and starts loading it, all from the constructor. showBanner and hideBanner switch its
 * visibility between VISIBLE and GONE through runOnUiThread, so they may be called from any
 * thread. Load success and failure are reported to PeldaFenEvent. Clicks and revenue-paid events
 * go to whatever banner listener the adapter holds at the moment of the event.
 */
package com.peldafen.simplenativemax;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.peldafen.log.PeldaFenEvent;
import com.peldafen.simplenativead.SimpleAdCallbackInfo;
import com.peldafen.simplenativead.PeldaFenBannerAdListener;

/**
 * Owns one MAX banner view and places it over the bottom of the activity's content view. Clicks
 * and impressions are forwarded to the banner listener held by the adapter.
 */
public class BannerController implements MaxAdViewAdListener {

  /**
   * Ad type label used in log lines and in PeldaFenEvent reports.
   */
  private String adtype = Contants.AD_TYPE_BANNER;

  private MaxAdapter maxAdapter;
  private Activity   activity;
  private MaxAdView  adView;
  private String     bannerID;

  public BannerController(Activity activity, MaxAdapter adapter, String bannerID) {
    this.activity = activity;
    this.bannerID = bannerID;
    this.maxAdapter = adapter;
    Log.d("SimpleMax", "ready to init the banner " + bannerID);
    // Built with the adapter's AppLovin SDK instance, so that instance must already exist when a
    // controller is constructed.
    this.adView = new MaxAdView(bannerID, adapter.getApplovinSdkInstance(), activity);
    this.adView.setListener(this);
    // Height comes from the banner_height dimension resource. Width matches the parent, and
    // Gravity.BOTTOM pins the view to the bottom edge of the content frame.
    final int heightPx = activity.getResources()
        .getDimensionPixelSize(R.dimen.banner_height);
    this.adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
        heightPx, Gravity.BOTTOM));
    this.adView.setBackgroundColor(activity.getResources()
        .getColor(android.R.color.white));
    // Attach the banner at the bottom of the content view and load the ad
    this.activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Adding a view must happen on the UI thread, which is why attaching and loading are
        // posted rather than run inline in the constructor.
        final ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        viewGroup.addView(adView);
        adView.setX(0);
        // Gravity.BOTTOM keeps it on the bottom edge at every layout.
        adView.loadAd();
      }
    });

  }

  /**
   * Reports the raw View visibility constant, for example "vis:0" for VISIBLE and "vis:8" for
   * GONE.
   */
  public String getStatus() {
    String ret = "not init";
    if (adView != null) {
      ret = "vis:" + adView.getVisibility();
    }
    return ret;
  }

  @Override
  public void onAdLoaded(MaxAd maxAd) {
    Log.d("SimpleMax", adtype + " onAdLoaded");
    // Only load success and failure reach PeldaFenEvent; the display, hide, expand and collapse
    // callbacks just log.
    PeldaFenEvent.LogAdLoad(maxAdapter.getMediationType(), adtype, bannerID);
  }

  @Override
  public void onAdDisplayed(MaxAd maxAd) {
    Log.d("SimpleMax", adtype + " onAdDisplayed");
  }

  @Override
  public void onAdHidden(MaxAd maxAd) {
    Log.d("SimpleMax", adtype + " onAdHidden");
  }

  @Override
  public void onAdLoadFailed(String adUnitId, MaxError maxError) {
    Log.d("SimpleMax", adtype + " onBannerFailed " + maxError.getCode() + " " + maxError.getMessage());
    PeldaFenEvent.LogAdLoadFail(maxAdapter.getMediationType(), adtype, bannerID, Integer.toString(maxError.getCode()), maxError.getMessage());

  }

  @Override
  public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    Log.d("SimpleMax", adtype + " onAdDisplayFailed");

  }

  @Override
  public void onAdClicked(MaxAd maxAd) {
    Log.d("SimpleMax", adtype + " onBannerClicked");
    // The listener is fetched when the event fires, so one set on the adapter after construction
    // is still used. With none set, the click is only logged.
    PeldaFenBannerAdListener bannerAdListener = maxAdapter.getPeldaFenBannerAdListener();
     if(bannerAdListener!=null){
       SimpleAdCallbackInfo info = MaxAdCallbackInfo.getCallbackInfo(maxAd);
       bannerAdListener.onAdClick(bannerID,info);
    }
  }

  /**
   * Fires the listener's impression callback; MAX calls no onAdDisplayed for banners.
   */
  @Override
  public void onAdRevenuePaid(MaxAd maxAd) {
    Log.d("SimpleMax", adtype + " onBannerShow");
    PeldaFenBannerAdListener bannerAdListener = maxAdapter.getPeldaFenBannerAdListener();
    if(bannerAdListener!=null){
      SimpleAdCallbackInfo info = MaxAdCallbackInfo.getCallbackInfo(maxAd);
      bannerAdListener.onAdImpress(bannerID,info);
    }
  }


  @Override
  public void onAdExpanded(MaxAd maxAd) {
    Log.d("SimpleMax", adtype + " onAdExpanded");

  }

  @Override
  public void onAdCollapsed(MaxAd maxAd) {
    Log.d("SimpleMax", adtype + " onAdCollapsed");

  }

  /**
   * Only a GONE banner is made visible; a VISIBLE or INVISIBLE one is left unchanged.
   */
  public void showBanner() {
    activity.runOnUiThread(new Runnable() {
                             @Override
                             public void run() {
                               if (adView != null) {
                                 if (adView.getVisibility() == View.GONE) {
                                   Log.d("SimpleMax", "banner is hiding and show");
                                   adView.setVisibility(View.VISIBLE);
                                 }else{
                                   Log.d("SimpleMax", "banner is showing and skip");
                                 }
                               }
                             }
                           }
    );
  }

  /**
   * Uses GONE, which is the state showBanner checks for, so a banner hidden here can be shown
   * again. A banner that is already GONE or INVISIBLE is left as is.
   */
  public void hideBanner() {
    activity.runOnUiThread(new Runnable() {
                             @Override
                             public void run() {
                               if (adView != null) {
                                 if (adView.getVisibility() == View.VISIBLE) {
                                   Log.d("SimpleMax", "banner is showing and hide");
                                   adView.setVisibility(View.GONE);
                                 }else{
                                   Log.d("SimpleMax", "banner is hiding and skip");
                                 }
                               }
                             }
                           }
    );
  }
}
