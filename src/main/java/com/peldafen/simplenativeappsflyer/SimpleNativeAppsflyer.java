/*
 * Registers an AppsFlyer conversion listener, then initializes and starts the AppsFlyer SDK with
 * the key from the config. Each successful conversion payload becomes a SimpleAttributionInfo,
 * which is handed to callAttrCallbackFromThird. The success callback also fills attrid, which
 * getAttributionId returns, so that getter gives an empty string until the first conversion data
 * arrives. The other listener callbacks only log. Exceptions thrown in init and in the success
 * callback are logged rather than rethrown.
 */
package com.peldafen.simplenativeappsflyer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.peldafen.SimpleConfig;
import com.peldafen.attribution.BaseAttribution;
import com.peldafen.attribution.SimpleAttributionInfo;

import java.util.Map;

public class SimpleNativeAppsflyer extends BaseAttribution {

  String LOG_TAG = "SimpleNativeAppsflyer";
  /**
   * Holds the AppsFlyer UID. It stays empty until onConversionDataSuccess sets it, and both that
   * SDK callback and getAttributionId use it.
   */
  String attrid  = "";
  Gson   gson    = new Gson();

  /**
   * An absent key or a null value yields an empty string, so callers can compare the result with
   * equals without a null check.
   */
  static String getStringFromMap(Map<String, Object> conversionData, String key) {
    String ret = "";
    if (conversionData.get(key) != null) {
      ret = conversionData.get(key).toString();
    }
    return ret;
  }

  public void init(Activity activity, SimpleConfig config) {
    try {
      AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
        @Override
        public void onConversionDataSuccess(Map<String, Object> conversionData) {

          try {
            attrid = AppsFlyerLib.getInstance().getAppsFlyerUID(activity);

            // These defaults describe an organic install. Any af_status other than exactly
            // "Non-organic", including a missing key, keeps media source "Organic" with an empty
            // campaign and channel.
            String val_media_source = "Organic";
            String val_campaign     = "";
            String val_af_channel   = "";
            if (getStringFromMap(conversionData, "af_status")
                    .equals("Non-organic")) {
              val_media_source = getStringFromMap(conversionData, "media_source");
              val_campaign     = getStringFromMap(conversionData, "campaign");
              // The channel slot is filled from the af_siteId entry of the payload.
              val_af_channel   = getStringFromMap(conversionData, "af_siteId");
            }

            // The fourth constructor argument is always an empty string here, and the UID fetched
            // above goes last.
            SimpleAttributionInfo simpleAttributionInfo = new SimpleAttributionInfo(val_media_source,
                val_campaign,
                val_af_channel,
                "",
                attrid);
            Log.d(LOG_TAG, "get appsflyer callback:" + gson.toJson(simpleAttributionInfo));
            // Reached only if nothing above threw; the catch below logs the error and skips the
            // callback.
            callAttrCallbackFromThird(simpleAttributionInfo);
          } catch (Exception e) {
            Log.d(LOG_TAG, "catch unknow exception", e);
          }

        }

        @Override
        public void onConversionDataFail(String errorMessage) {
          Log.d(LOG_TAG, "error getting conversion data: " + errorMessage);

        }

        @Override
        public void onAppOpenAttribution(Map<String, String> attributionData) {
          for (String attrName : attributionData.keySet()) {
            Log.d(LOG_TAG, "attribute: " + attrName + " = " + attributionData.get(attrName));
          }
        }

        @Override
        public void onAttributionFailure(String errorMessage) {
          Log.d(LOG_TAG, "error onAttributionFailure : " + errorMessage);
        }
      };
      // Debug logging follows config.debug, Android ID collection is turned on and IMEI collection
      // off, all before init and start are called.
      AppsFlyerLib.getInstance().setDebugLog(config.debug);
      AppsFlyerLib.getInstance().setCollectAndroidID(true);
      AppsFlyerLib.getInstance().setCollectIMEI(false);

      AppsFlyerLib.getInstance()
                  .init(config.androidAppsflyerkey,
                      conversionListener,
                      activity);
      // start runs after init has registered the listener with the key. If init throws, start is
      // never reached, and the catch below only logs the error.
      AppsFlyerLib.getInstance().start(activity);
    } catch (Exception e) {
      Log.d(LOG_TAG, "catch unknow exception",
          e);
    }
  }

  public void onResume(Context context) {

  }

  public void onPause(Context context) {

  }

  /**
   * Returns an empty string until the conversion success callback has run.
   */
  public String getAttributionId() {
    return attrid;
  }

  @Override
  public String getAttributionType() {
    return "appsflyer";
  }

  @Override
  public String getAttributionVersion() {
    return "0.0.24";
  }
}
