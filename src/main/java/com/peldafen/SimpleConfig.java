package com.peldafen;

/**
 * The app's settings for the adapters. An empty or null key or placement id counts as absent.
 */
public class SimpleConfig {
  public boolean debug;
  public String  androidAppsflyerkey;
  public String  androidTopOnKey;
  public String  androidTopOnAppid;
  public String  androidToponRewardPlacementId;
  public String  androidToponInterstitialPlacementId;
  public String  androidToponBannePlacementId;
}
