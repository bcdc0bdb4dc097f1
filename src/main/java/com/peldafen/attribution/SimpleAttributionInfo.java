/*
 * Holds one attribution result that cannot change after the constructor fills it. The tests show
 * the AppsFlyer source putting af_siteId in channel and the AppsFlyer install id in attributionId.
 */
package com.peldafen.attribution;

/**
 * Where an install came from, as an attribution source reports it.
 */
public class SimpleAttributionInfo {
  public final String mediaSource;
  public final String campaign;
  public final String channel;
  public final String adgroup;
  public final String attributionId;

  public SimpleAttributionInfo(String mediaSource, String campaign, String channel, String adgroup,
      String attributionId) {
    this.mediaSource = mediaSource;
    this.campaign = campaign;
    this.channel = channel;
    this.adgroup = adgroup;
    this.attributionId = attributionId;
  }
}
