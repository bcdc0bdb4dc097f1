/*
 * Tests MaxAdapter and its controllers under Robolectric with a paused main looper, so each posted
 * load and retry runs only at an explicit idle. Recorder serves as all three app listeners and
 * keeps their calls in order, while PeldaFenEvent lines are read back from ShadowLog. In the ad
 * classes used here, a load fills at once and a full-screen show opens a dialog. Tapping that
 * dialog is a click and dismissing it is a close, while a banner load counts as an impression.
 */
package com.peldafen.simplenativemax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.peldafen.SimpleConfig;
import com.peldafen.simplenativead.PeldaFenBannerAdListener;
import com.peldafen.simplenativead.PeldaFenInterstitialAdListener;
import com.peldafen.simplenativead.PeldaFenRewardedVideoListener;
import com.peldafen.simplenativead.SimpleAdCallbackInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MaxAdapterTest {
  Activity           activity = Robolectric.buildActivity(Activity.class).setup().get();
  ShadowPausedLooper looper   = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
  MaxAdapter         adapter  = new MaxAdapter();
  Recorder           recorder = new Recorder();

  /** The app's listeners, noting each callback as "kind event adId". */
  static class Recorder extends ArrayList<String> implements PeldaFenInterstitialAdListener,
      PeldaFenRewardedVideoListener, PeldaFenBannerAdListener {
    /**
     * The show entry records the info's adUnitId rather than the id argument, so the test also
     * checks that the info names the right ad unit.
     */
    public void onInterstitialAdShow(String id, SimpleAdCallbackInfo i) { add("inter show " + i.adUnitId); }
    public void onInterstitialAdClick(String id, SimpleAdCallbackInfo i) { add("inter click " + id); }
    public void onInterstitialAdClose(String id, SimpleAdCallbackInfo i) { add("inter close " + id); }
    public void onRewardedVideoAdShow(String id, SimpleAdCallbackInfo i) { add("reward show " + id); }
    public void onRewardedVideoAdClick(String id, SimpleAdCallbackInfo i) { add("reward click " + id); }
    public void onRewardedVideoAdClose(String id, SimpleAdCallbackInfo i) { add("reward close " + id); }
    public void onReward(String id, SimpleAdCallbackInfo i) { add("reward reward " + id); }
    public void onAdClick(String id, SimpleAdCallbackInfo i) { add("banner click " + id); }
    public void onAdImpress(String id, SimpleAdCallbackInfo i) { add("banner impress " + id); }
  }

  /**
   * Listeners are registered before init, as the app does, and idle runs the loads that init
   * posted.
   */
  void start(String sdkKey, String rewardId, String interId, String bannerId) {
    SimpleConfig config = new SimpleConfig();
    config.androidTopOnKey = sdkKey;
    config.androidToponRewardPlacementId = rewardId;
    config.androidToponInterstitialPlacementId = interId;
    config.androidToponBannePlacementId = bannerId;
    adapter.setPeldaFenInterstitialAdListener(recorder);
    adapter.setPeldaFenRewardedVideoListener(recorder);
    adapter.setPeldaFenBannerAdListener(recorder);
    adapter.init(activity, config);
    looper.idle();
  }

  void start() {
    start("sdk-key", "rew", "int", "ban");
  }

  @Test
  public void initialisedSdkSetsUpAndLoadsEveryPlacement() {
    start();
    assertEquals(Set.of("reward", "inter", "banner"), adapter.getLoadingStatusSummary().keySet());
    assertTrue(adapter.hasInterstitial());
    assertTrue(adapter.hasReward());
  }

  @Test
  public void interstitialReportsShowClickCloseAndReloads() {
    start();
    recorder.clear();
    adapter.showInterstitial("int");
    // Showing consumes the loaded ad, so no interstitial is ready until the close triggers a
    // reload.
    assertFalse(adapter.hasInterstitial());
    // The ad shows as a dialog. Tapping its content view counts as a click, and dismissing the
    // dialog counts as a close.
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
    dialog.dismiss();
    looper.idle();
    assertEquals(List.of("inter show int", "inter click int", "inter close int"), recorder);
    List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("PeldaFenEvent");
    // Indices 3 and 4 assume that exactly three event lines were written during start, before the
    // show.
    assertTrue(events.get(3).msg.startsWith("ad_show max interstitial int"));
    assertTrue(events.get(4).msg.startsWith("ad_click max interstitial int"));
    assertTrue(adapter.hasInterstitial());
  }

  @Test
  public void rewardedVideoReportsShowThenRewardAndClose() {
    start();
    recorder.clear();
    adapter.showReward("rew");
    ShadowDialog.getLatestDialog().dismiss();
    looper.idle();
    assertEquals(List.of("reward show rew", "reward reward rew", "reward close rew"), recorder);
    assertTrue(adapter.hasReward());
  }

  @Test
  public void bannerSitsAtTheBottomHidesShowsAndReportsImpressionsAndClicks() {
    // The activity is only created, not started, so init runs before layout and the banner's load
    // reports its impression before the banner is visible.
    ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
    activity = controller.get();
    start();
    assertEquals(List.of("banner impress ban"), recorder);
    controller.start().resume().visible();
    looper.idle();
    ViewGroup content = activity.findViewById(android.R.id.content);
    // The banner is the last child added to the content frame.
    View banner = content.getChildAt(content.getChildCount() - 1);
    int height = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
    assertTrue(banner instanceof MaxAdView);
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.getLayoutParams().width);
    assertEquals(height, banner.getLayoutParams().height);
    assertTrue(content.getHeight() > height);
    // The banner's top equals the content height minus the banner_height dimension, so it sits
    // flush at the bottom at full width.
    assertEquals(content.getHeight() - height, banner.getY(), 0);

    adapter.hideBanner();
    // These are View visibility constants: 8 is GONE, 0 is VISIBLE and 4 is INVISIBLE.
    assertEquals("vis:8", adapter.getLoadingStatusSummary().get("banner"));
    adapter.showOrReShowBanner(0);
    assertEquals("vis:0", adapter.getLoadingStatusSummary().get("banner"));
    adapter.removeBanner();
    assertEquals("vis:8", adapter.getLoadingStatusSummary().get("banner"));

    banner.setVisibility(View.INVISIBLE);
    adapter.showOrReShowBanner(0);
    // The summary reads the view's own visibility, and after removeBanner, showOrReShowBanner(0)
    // leaves the INVISIBLE value set directly on the view.
    assertEquals("vis:4", adapter.getLoadingStatusSummary().get("banner"));

    banner.performClick();
    // The click also expands the ad, but that reaches no app listener and adds no entry.
    assertEquals(List.of("banner impress ban", "banner click ban"), recorder);
  }

  @Test
  public void withoutSdkKeyNothingIsSetUp() {
    // A null SDK key sets up no controller: nothing is ready, the show calls open no dialog and
    // the summary is empty.
    start(null, "rew", "int", "ban");
    assertFalse(adapter.hasInterstitial());
    assertFalse(adapter.hasReward());
    adapter.showInterstitial("int");
    adapter.showReward("rew");
    assertNull(ShadowDialog.getLatestDialog());
    assertTrue(adapter.getLoadingStatusSummary().isEmpty());
  }

  @Test
  public void emptyPlacementIdLeavesOutOnlyItsController() {
    // An empty interstitial id counts as absent and drops only that controller.
    start("sdk-key", "rew", "", "ban");
    assertEquals(Set.of("reward", "banner"), adapter.getLoadingStatusSummary().keySet());
    assertFalse(adapter.hasInterstitial());
  }

  @Test
  public void failedLoadRetriesAfterGrowingDelaysUntilALoadClearsTheCount() {
    MaxError noFill = new MaxError(204, "no fill");
    for (MaxAdListener controller : new MaxAdListener[] {new InterController(activity, adapter, "int"),
        new RewardController(activity, adapter, "rew")}) {
      // Runs the load posted by the constructor, which logs ad_load and leaves retryAttempt at 0.
      // The log is then cleared so that only the retry lines are counted.
      looper.idleFor(Duration.ofSeconds(64));
      ShadowLog.clear();
      for (long seconds : new long[] {2, 4, 8, 16, 32, 64, 64}) {
        controller.onAdLoadFailed("id", noFill);
        // The last scheduled task is the retry just posted, so its time minus now is the delay:
        // 2000, 4000 and so on up to 64000, then 64000 again once the cap applies.
        assertEquals(seconds * 1000,
            looper.getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());
      }
      looper.idleFor(Duration.ofSeconds(64));
      // Seven ad_load_fail lines come from the failures, and seven ad_load lines come from the
      // retries, each of which fills at once.
      assertEquals(7 + 7, ShadowLog.getLogsForTag("PeldaFenEvent").size());
      controller.onAdLoadFailed("id", noFill);
      // Those loads cleared the count, so the next failure is back to a 2 second delay.
      assertEquals(2000, looper.getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());
    }
  }
}
