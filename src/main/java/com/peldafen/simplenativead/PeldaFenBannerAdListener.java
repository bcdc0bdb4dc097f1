/*
 * Callbacks the app receives for banner clicks and impressions.
 */
package com.peldafen.simplenativead;

public interface PeldaFenBannerAdListener {
  void onAdClick(String adId, SimpleAdCallbackInfo info);

  void onAdImpress(String adId, SimpleAdCallbackInfo info);
}
