/*
 * Stand-in for the AppLovin MAX SDK's settings: it keeps none of them.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
  public AppLovinSdkSettings(Context context) {
  }

  public void setVerboseLogging(boolean verboseLogging) {
  }
}
