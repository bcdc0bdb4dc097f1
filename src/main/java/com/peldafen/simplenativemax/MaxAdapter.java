/*
 * Implements the ad adapter interface on top of AppLovin MAX. init creates an AppLovin SDK
 * instance from the config key. Once the SDK reports it is initialized, init creates a reward,
 * interstitial or banner controller for each placement id the config provides. Until that
 * asynchronous callback runs, every controller field is null: the has* methods return false, the
 * show and hide methods do nothing, and the status map leaves those entries out. The banner and
 * interstitial controllers read the SDK instance and their listeners back through getters here, so
 * a listener set before or after init still takes effect.
 */
package com.peldafen.simplenativemax;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.peldafen.SimpleConfig;
import com.peldafen.base.Utils;
import com.peldafen.simplenativead.AdapterInterface;
import com.peldafen.simplenativead.PeldaFenBannerAdListener;
import com.peldafen.simplenativead.PeldaFenInterstitialAdListener;
import com.peldafen.simplenativead.PeldaFenRewardedVideoListener;

import java.util.HashMap;
import java.util.Map;

public class MaxAdapter implements AdapterInterface {

  private RewardController rewardController;
  private InterController interController;
  private BannerController bannerController;
  private PeldaFenRewardedVideoListener peldaFenRewardedVideoListener;

  private PeldaFenInterstitialAdListener peldaFenInterstitialAdListener;
  private PeldaFenBannerAdListener peldaFenBannerAdListener;
  /**
   * Stays null until init runs with a key. Controllers are built from it only inside its
   * initialization callback.
   */
  private AppLovinSdk     instance = null;

  public AppLovinSdk getApplovinSdkInstance(){
    return instance;
  }

  @Override
  public void init(final Activity activity, final SimpleConfig config) {
    // If this check on the key fails, no SDK instance or controller is ever created, and every ad
    // call stays a no-op.
    if (Utils.notNull(config.androidTopOnKey)) {

      Log.d("SimpleMax", "ready to init the max " + config.androidTopOnAppid);
      this.instance = AppLovinSdk.getInstance(config.androidTopOnKey,
          new AppLovinSdkSettings(activity), activity);
      // The "max" mediation provider is set before initializeSdk is called.
      this.instance.setMediationProvider("max");

      instance.getSettings().setVerboseLogging(config.debug);

      this.instance.initializeSdk(new AppLovinSdk.SdkInitializationListener() {
        @Override
        public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
          // AppLovin SDK is initialized, start loading ads
          if (config.debug) {
            // When config.debug is set, the mediation debugger opens as soon as initialization
            // completes.
            instance.showMediationDebugger();
          }
          // Each controller is created only if its placement id passes the check. The interstitial
          // and banner controllers start loading from their constructors.
          if (Utils.notNull(config.androidToponRewardPlacementId)) {
            rewardController = new RewardController(activity, MaxAdapter.this, config.androidToponRewardPlacementId);
          }
          if (Utils.notNull(config.androidToponInterstitialPlacementId)) {
            interController = new InterController(activity, MaxAdapter.this, config.androidToponInterstitialPlacementId);
          }
          if (Utils.notNull(config.androidToponBannePlacementId)) {
            bannerController = new BannerController(activity, MaxAdapter.this, config.androidToponBannePlacementId);
          }
        }
      });

    }
  }


  @Override
  public void setPeldaFenRewardedVideoListener(PeldaFenRewardedVideoListener listener) {
    this.peldaFenRewardedVideoListener = listener;
  }

  public PeldaFenRewardedVideoListener getPeldaFenRewardedVideoListener(){
    return this.peldaFenRewardedVideoListener;
  }


  @Override
  public void setPeldaFenInterstitialAdListener(PeldaFenInterstitialAdListener listener) {
    this.peldaFenInterstitialAdListener = listener;
  }

  public PeldaFenInterstitialAdListener getPeldaFenInterstitialAdListener(){
    return this.peldaFenInterstitialAdListener;
  }

  @Override
  public void setPeldaFenBannerAdListener(PeldaFenBannerAdListener listener) {
    this.peldaFenBannerAdListener = listener;
  }

  public PeldaFenBannerAdListener getPeldaFenBannerAdListener(){
    return this.peldaFenBannerAdListener;
  }

  @Override
  public boolean hasReward() {
    if (rewardController != null) {
      return rewardController.hasReward();
    }
    return false;
  }

  /**
   * adID is not used; the single reward controller is asked to show its ad.
   */
  @Override
  public void showReward(String adID) {
    if (rewardController != null) {
      rewardController.showAd();
    }
  }

  @Override
  public boolean hasInterstitial() {
    if (interController != null) {
      return interController.hasInterstitial();
    }
    return false;
  }

  /**
   * adID is not used; the single interstitial controller shows its ad only if one is ready.
   */
  @Override
  public void showInterstitial(String adID) {
    if (interController != null) {
      interController.showAd();
    }
  }

  /*-------------------------------------------------------------------------------
                                    Banner functions
  --------------------------------------------------------------------------------*/

  public void showOrReShowBanner(int size) {
    // size is not used. The banner is made visible again only if it was GONE.
    if (bannerController != null) {
      bannerController.showBanner();
    }
  }

  public void hideBanner() {
    if (bannerController != null) {
      bannerController.hideBanner();
    }
  }

  /**
   * Removing only hides the banner: the view stays attached and showOrReShowBanner can show it
   * again.
   */
  public void removeBanner() {
    if (bannerController != null) {
      bannerController.hideBanner();
    }
  }

  @Override
  public Map<String, String> getLoadingStatusSummary(){
    // Keys appear only for controllers that exist, so an empty map means initialization has not
    // finished or no placement passed its check.
    Map<String, String> ret = new HashMap<>();
    if (rewardController != null) {
      ret.put("reward",rewardController.getStatus());
    }
    if (interController != null) {
      ret.put("inter",interController.getStatus());
    }
    if (bannerController != null) {
      ret.put("banner",bannerController.getStatus());
    }
    return ret;
  }

  public String getMediationType() {
    return "max";
  }

  @Override
  public String getMediationVersion() {
    return "0.0.24";
  }

  @Override
  public void onPause(Context context) {

  }

  @Override
  public void onResume(Context context) {

  }


}
