package com.peldafen.simplenativead;

/**
 * What the app learns of an ad in a callback: its ad unit, the network that filled it, and its
 * revenue.
 */
public class SimpleAdCallbackInfo {
  public final String adUnitId;
  public final String networkName;
  public final double revenue;

  public SimpleAdCallbackInfo(String adUnitId, String networkName, double revenue) {
    this.adUnitId = adUnitId;
    this.networkName = networkName;
    this.revenue = revenue;
  }

  @Override
  public String toString() {
    return "{adUnitId=" + adUnitId + ", networkName=" + networkName + ", revenue=" + revenue + "}";
  }
}
