/*
 * Callbacks the app receives as an interstitial is shown, clicked and closed, keyed by its ad id.
 */
package com.peldafen.simplenativead;

public interface PeldaFenInterstitialAdListener {
  void onInterstitialAdShow(String adId, SimpleAdCallbackInfo info);

  void onInterstitialAdClick(String adId, SimpleAdCallbackInfo info);

  void onInterstitialAdClose(String adId, SimpleAdCallbackInfo info);
}
