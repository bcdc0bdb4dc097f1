/*
 * Contract between the app's SDK layer and one mediation adapter: init with the activity and
 * config, register the three listener kinds, query and show full-screen ads, and forward pause and
 * resume.
 */
package com.peldafen.simplenativead;

import android.app.Activity;
import android.content.Context;

import com.peldafen.SimpleConfig;

import java.util.Map;

/**
 * What the app's SDK layer calls on a mediation adapter.
 */
public interface AdapterInterface {
  void init(Activity activity, SimpleConfig config);

  void setPeldaFenRewardedVideoListener(PeldaFenRewardedVideoListener listener);

  void setPeldaFenInterstitialAdListener(PeldaFenInterstitialAdListener listener);

  void setPeldaFenBannerAdListener(PeldaFenBannerAdListener listener);

  boolean hasReward();

  void showReward(String adID);

  boolean hasInterstitial();

  void showInterstitial(String adID);

  /**
   * MaxAdapterTest expects the keys reward, inter and banner in this map, one for each configured
   * placement.
   */
  Map<String, String> getLoadingStatusSummary();

  String getMediationVersion();

  void onPause(Context context);

  void onResume(Context context);
}
