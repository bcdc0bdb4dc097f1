/*
 * Writes each ad lifecycle event as one debug line under the PeldaFenEvent tag. Each line holds
 * the event name, mediation, ad type and ad id, followed by either the failure code and message or
 * the callback info's toString. MaxAdapterTest counts and indexes these lines, so adding or
 * splitting lines shifts its assertions.
 */
package com.peldafen.log;

import android.util.Log;

import com.peldafen.simplenativead.SimpleAdCallbackInfo;

/**
 * Ad events, one log line each.
 */
public class PeldaFenEvent {
  static final String LOG_TAG = "PeldaFenEvent";

  public static void LogAdLoad(String mediation, String adtype, String adId) {
    Log.d(LOG_TAG, "ad_load " + mediation + " " + adtype + " " + adId);
  }

  public static void LogAdLoadFail(String mediation, String adtype, String adId, String code,
      String message) {
    Log.d(LOG_TAG, "ad_load_fail " + mediation + " " + adtype + " " + adId + " " + code + " " + message);
  }

  public static void LogAdShow(String mediation, String adtype, String adId, SimpleAdCallbackInfo info) {
    Log.d(LOG_TAG, "ad_show " + mediation + " " + adtype + " " + adId + " " + info);
  }

  public static void LogAdClick(String mediation, String adtype, String adId, SimpleAdCallbackInfo info) {
    Log.d(LOG_TAG, "ad_click " + mediation + " " + adtype + " " + adId + " " + info);
  }
}
