/*
 * Stand-in for the AppLovin MAX SDK's settings: it only keeps the verbose flag.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
  private boolean verboseLogging;

  public AppLovinSdkSettings(Context context) {
  }

  public void setVerboseLogging(boolean verboseLogging) {
    this.verboseLogging = verboseLogging;
  }
}
