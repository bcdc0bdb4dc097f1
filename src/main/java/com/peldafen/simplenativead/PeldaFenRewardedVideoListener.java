/*
 * Callbacks the app receives for a rewarded video's show, click and close, plus onReward when the
 * user earns the reward.
 */
package com.peldafen.simplenativead;

public interface PeldaFenRewardedVideoListener {
  void onRewardedVideoAdShow(String adId, SimpleAdCallbackInfo info);

  void onRewardedVideoAdClick(String adId, SimpleAdCallbackInfo info);

  void onRewardedVideoAdClose(String adId, SimpleAdCallbackInfo info);

  void onReward(String adId, SimpleAdCallbackInfo info);
}
