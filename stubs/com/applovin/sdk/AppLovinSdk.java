/*
 * Stand-in for the AppLovin MAX SDK's entry point, which is an outside ad service: no ad network
 * is reached. Initialisation completes on the main thread; the mediation debugger is only logged.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk {

  public interface SdkInitializationListener {
    void onSdkInitialized(AppLovinSdkConfiguration configuration);
  }

  private final String              sdkKey;
  private final AppLovinSdkSettings settings;
  private String                    mediationProvider;

  private AppLovinSdk(String sdkKey, AppLovinSdkSettings settings) {
    this.sdkKey = sdkKey;
    this.settings = settings;
  }

  public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
    return new AppLovinSdk(sdkKey, settings);
  }

  public void setMediationProvider(String mediationProvider) {
    this.mediationProvider = mediationProvider;
  }

  public AppLovinSdkSettings getSettings() {
    return settings;
  }

  public void initializeSdk(final SdkInitializationListener listener) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        Log.d("AppLovinSdk", "initialised for key " + sdkKey + ", mediation " + mediationProvider);
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
      }
    });
  }

  public void showMediationDebugger() {
    Log.d("AppLovinSdk", "the mediation debugger would open now");
  }
}
