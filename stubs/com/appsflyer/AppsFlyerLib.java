/*
 * Stand-in for the AppsFlyer SDK, an outside attribution service: no server is reached. The
 * install id and its recorded conversion data live in the app's SharedPreferences.
 */
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
  private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

  private boolean                     debugLog;
  private String                      devKey;
  private AppsFlyerConversionListener conversionListener;

  public static AppsFlyerLib getInstance() {
    return INSTANCE;
  }

  /** Stand-in only, for tests: the conversion data that the server holds for this install. */
  public static void recordConversion(Context context, Map<String, String> conversionData) {
    SharedPreferences.Editor editor = conversion(context).edit().clear();
    for (Map.Entry<String, String> entry : conversionData.entrySet()) {
      editor.putString(entry.getKey(), entry.getValue());
    }
    editor.apply();
  }

  private static SharedPreferences conversion(Context context) {
    return context.getSharedPreferences("appsflyer_conversion", Context.MODE_PRIVATE);
  }

  public void setDebugLog(boolean debugLog) {
    this.debugLog = debugLog;
  }

  /**
   * An empty body in this stub, whereas the AppsFlyer SDK uses this flag to decide whether the
   * Android ID is collected.
   */
  public void setCollectAndroidID(boolean collectAndroidId) {
  }

  /**
   * Ignored here; the AppsFlyer SDK uses this flag to decide whether the IMEI is collected.
   */
  public void setCollectIMEI(boolean collectImei) {
  }

  public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
    this.devKey = devKey;
    this.conversionListener = listener;
    return this;
  }

  public void start(final Context context) {
    final String key = devKey;
    final AppsFlyerConversionListener listener = conversionListener;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (key == null || key.isEmpty()) {
          listener.onConversionDataFail("no dev key");
          return;
        }
        Map<String, Object> data = new HashMap<String, Object>(conversion(context).getAll());
        if (data.isEmpty()) {
          data.put("af_status", "Organic");
        }
        if (debugLog) {
          Log.d("AppsFlyerLib", "conversion data " + data);
        }
        listener.onConversionDataSuccess(data);
      }
    });
  }

  public String getAppsFlyerUID(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
    String uid = prefs.getString("uid", null);
    if (uid == null) {
      uid = System.currentTimeMillis() + "-" + UUID.randomUUID();
      prefs.edit().putString("uid", uid).apply();
    }
    return uid;
  }
}
