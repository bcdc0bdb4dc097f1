/*
 * Checks how SimpleNativeAppsflyer turns AppsFlyer conversion data, recorded before init, into one
 * SimpleAttributionInfo for the registered callback. A non-organic install keeps its media source,
 * campaign and site id. Any other status is reported as Organic with blank fields, and an empty
 * dev key delivers nothing.
 */
package com.peldafen.simplenativeappsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.peldafen.SimpleConfig;
import com.peldafen.attribution.SimpleAttributionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SimpleNativeAppsflyerTest {
  /**
   * JUnit builds a fresh instance for each test, so each test starts with a new activity, a new
   * source and an empty result list.
   */
  Activity                    activity    = Robolectric.buildActivity(Activity.class).setup().get();
  SimpleNativeAppsflyer       appsflyer   = new SimpleNativeAppsflyer();
  List<SimpleAttributionInfo> attributed  = new ArrayList<>();

  void start(String devKey) {
    SimpleConfig config = new SimpleConfig();
    config.androidAppsflyerkey = devKey;
    // The list's add method serves as the AttrCallback and collects each delivered result in
    // order.
    appsflyer.setAttrCallback(attributed::add);
    appsflyer.init(activity, config);
    // Runs whatever init posted to the main looper, so any callback has happened before the
    // assertions.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void nonOrganicInstallReportsItsCampaignWithTheInstallId() {
    AppsFlyerLib.recordConversion(activity, Map.of("af_status", "Non-organic", "media_source", "fb_ads",
        "campaign", "spring", "af_siteId", "site7"));
    // Before init, the attribution id reads as empty.
    assertEquals("", appsflyer.getAttributionId());
    start("dev-key");
    SimpleAttributionInfo info = attributed.get(0);
    assertEquals("fb_ads", info.mediaSource);
    assertEquals("spring", info.campaign);
    // channel carries the af_siteId value.
    assertEquals("site7", info.channel);
    String installId = AppsFlyerLib.getInstance().getAppsFlyerUID(activity);
    assertFalse(installId.isEmpty());
    assertEquals(installId, info.attributionId);
    assertEquals(installId, appsflyer.getAttributionId());
  }

  @Test
  public void nullConversionValueReadsAsEmpty() {
    Map<String, Object> data = new HashMap<>();
    data.put("campaign", null);
    assertEquals("", SimpleNativeAppsflyer.getStringFromMap(data, "campaign"));
  }

  @Test
  public void anythingButNonOrganicIsReportedAsOrganic() {
    // The second map has no af_status at all and still counts as organic, and its campaign and
    // site id are blanked.
    for (Map<String, String> data : List.of(Map.of("af_status", "Organic", "media_source", "fb_ads"),
        Map.of("media_source", "fb_ads", "campaign", "spring", "af_siteId", "site7"))) {
      attributed.clear();
      AppsFlyerLib.recordConversion(activity, data);
      start("dev-key");
      SimpleAttributionInfo info = attributed.get(0);
      assertEquals("Organic", info.mediaSource);
      assertEquals("", info.campaign);
      assertEquals("", info.channel);
    }
  }

  @Test
  public void conversionFailureWithoutDevKeyReachesNoCallback() {
    // With an empty dev key, no result reaches the callback and the attribution id stays empty.
    start("");
    assertTrue(attributed.isEmpty());
    assertEquals("", appsflyer.getAttributionId());
  }
}
