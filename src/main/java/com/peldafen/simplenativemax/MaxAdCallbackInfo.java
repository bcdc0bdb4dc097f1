/*
 * Copies a MaxAd's ad unit id, network name and revenue into the SimpleAdCallbackInfo that app
 * listeners and event lines receive.
 */
package com.peldafen.simplenativemax;

import com.applovin.mediation.MaxAd;
import com.peldafen.simplenativead.SimpleAdCallbackInfo;

public class MaxAdCallbackInfo {

  public static SimpleAdCallbackInfo getCallbackInfo(MaxAd maxAd) {
    return new SimpleAdCallbackInfo(maxAd.getAdUnitId(), maxAd.getNetworkName(), maxAd.getRevenue());
  }
}
