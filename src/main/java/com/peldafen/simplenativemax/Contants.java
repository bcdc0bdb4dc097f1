package com.peldafen.simplenativemax;

/**
 * Ad type names, as they appear in the logs and the events.
 */
public class Contants {
  public static final String AD_TYPE_BANNER       = "banner";
  public static final String AD_TYPE_INTERSTITIAL = "interstitial";
  public static final String AD_TYPE_REWARD       = "reward";
}
