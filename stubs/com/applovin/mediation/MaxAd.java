/*
 * Stand-in for an ad of the AppLovin MAX SDK: the stand-in network fills it and sells nothing.
 */
package com.applovin.mediation;

public class MaxAd {
  private final String adUnitId;

  public MaxAd(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public String getNetworkName() {
    return "stand-in";
  }

  public double getRevenue() {
    return 0;
  }
}
