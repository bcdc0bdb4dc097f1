/*
 * Connects one SimpleConfig to an AppsFlyer attribution source and a MAX mediation adapter, and
 * takes every callback from both by implementing their listener interfaces itself. onCreate
 * registers the activity as listener on each source before calling init. onResume and onPause pass
 * the activity's lifecycle on to both. Every callback here only writes a debug line under LOG_TAG.
 */
package com.peldafen.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.peldafen.SimpleConfig;
import com.peldafen.attribution.BaseAttribution;
import com.peldafen.attribution.SimpleAttributionInfo;
import com.peldafen.simplenativead.PeldaFenBannerAdListener;
import com.peldafen.simplenativead.PeldaFenInterstitialAdListener;
import com.peldafen.simplenativead.PeldaFenRewardedVideoListener;
import com.peldafen.simplenativead.SimpleAdCallbackInfo;
import com.peldafen.simplenativeappsflyer.SimpleNativeAppsflyer;
import com.peldafen.simplenativemax.MaxAdapter;

/**
 * The app's part: one config, both adapters, the listeners and the attribution callback.
 */
public class ExampleActivity extends Activity implements BaseAttribution.AttrCallback,
    PeldaFenInterstitialAdListener, PeldaFenRewardedVideoListener, PeldaFenBannerAdListener {

  static final String LOG_TAG = "ExampleActivity";

  /**
   * Both are created with the activity and kept for its lifetime, so the listeners registered in
   * onCreate stay on these same instances. ExampleLauncher reads maxAdapter directly.
   */
  final SimpleNativeAppsflyer appsflyer  = new SimpleNativeAppsflyer();
  final MaxAdapter            maxAdapter = new MaxAdapter();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SimpleConfig config = new SimpleConfig();
    // debug stays false because it is never set. The MAX SDK key, the app id and the three
    // placement ids go in the fields named TopOn, which are the fields the tests use to configure
    // MaxAdapter.
    config.androidAppsflyerkey = "example-appsflyer-dev-key";
    config.androidTopOnKey = "example-max-sdk-key";
    config.androidTopOnAppid = "example-max-app-id";
    config.androidToponRewardPlacementId = "example-reward";
    config.androidToponInterstitialPlacementId = "example-inter";
    config.androidToponBannePlacementId = "example-banner";

    // Listeners are registered before init. callAttrCallbackFromThird drops a result while no
    // callback is set, and the MAX controllers look up the app's listener on the adapter at each
    // callback.
    appsflyer.setAttrCallback(this);
    maxAdapter.setPeldaFenInterstitialAdListener(this);
    maxAdapter.setPeldaFenRewardedVideoListener(this);
    maxAdapter.setPeldaFenBannerAdListener(this);
    appsflyer.init(this, config);
    maxAdapter.init(this, config);
  }

  @Override
  protected void onResume() {
    super.onResume();
    appsflyer.onResume(this);
    maxAdapter.onResume(this);
  }

  @Override
  protected void onPause() {
    // Both adapters pause before super.onPause, the reverse of onResume, where the activity
    // resumes first.
    appsflyer.onPause(this);
    maxAdapter.onPause(this);
    super.onPause();
  }

  @Override
  public void onAttribution(SimpleAttributionInfo info) {
    // adgroup is left out of this line.
    Log.d(LOG_TAG, "attribution: media source " + info.mediaSource + ", campaign " + info.campaign
        + ", channel " + info.channel + ", install id " + info.attributionId);
  }

  /**
   * info is printed through SimpleAdCallbackInfo.toString, so the line ends in the form
   * {adUnitId=..., networkName=..., revenue=...}.
   */
  private void log(String event, String adId, SimpleAdCallbackInfo info) {
    Log.d(LOG_TAG, event + " " + adId + " " + info);
  }
  @Override
  public void onInterstitialAdShow(String adId, SimpleAdCallbackInfo info) {
    log("interstitial shown", adId, info);
  }
  @Override
  public void onInterstitialAdClick(String adId, SimpleAdCallbackInfo info) {
    log("interstitial clicked", adId, info);
  }
  @Override
  public void onInterstitialAdClose(String adId, SimpleAdCallbackInfo info) {
    log("interstitial closed", adId, info);
  }
  @Override
  public void onRewardedVideoAdShow(String adId, SimpleAdCallbackInfo info) {
    log("rewarded shown", adId, info);
  }
  @Override
  public void onRewardedVideoAdClick(String adId, SimpleAdCallbackInfo info) {
    log("rewarded clicked", adId, info);
  }
  @Override
  public void onRewardedVideoAdClose(String adId, SimpleAdCallbackInfo info) {
    log("rewarded closed", adId, info);
  }
  @Override
  public void onReward(String adId, SimpleAdCallbackInfo info) {
    log("reward earned", adId, info);
  }
  @Override
  public void onAdClick(String adId, SimpleAdCallbackInfo info) {
    log("banner clicked", adId, info);
  }
  @Override
  public void onAdImpress(String adId, SimpleAdCallbackInfo info) {
    log("banner impression", adId, info);
  }
}
