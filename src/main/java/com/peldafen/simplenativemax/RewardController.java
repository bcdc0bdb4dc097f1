/*
 * Connects one MAX rewarded ad unit to the app. The MAX SDK calls the listener methods here, and
 * each one logs, writes a PeldaFenEvent line where relevant, and passes the event to the rewarded
 * listener MaxAdapter holds at that moment. retryAttempt is the only state shared across
 * callbacks: onAdLoadFailed raises it and onAdLoaded clears it. showAd only acts once a load has
 * completed.
 */
package com.peldafen.simplenativemax;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.peldafen.log.PeldaFenEvent;
import com.peldafen.simplenativead.PeldaFenRewardedVideoListener;
import com.peldafen.simplenativead.SimpleAdCallbackInfo;

import java.util.concurrent.TimeUnit;

/**
 * Keeps one MAX rewarded ad loaded. It loads on construction, reloads after every close or
 * display failure, and retries failed loads with growing delays.
 */
public class RewardController implements MaxRewardedAdListener {
  private MaxRewardedAd rewardedAd;
  private String        rewardID;
  /**
   * Counts consecutive load failures to size the retry delay; a successful load clears it.
   */
  private int           retryAttempt = 0;

  private MaxAdapter maxAdapter;

  private String adtype = Contants.AD_TYPE_REWARD;

  public RewardController(Activity activity, MaxAdapter adapter, String rewardID) {
    this.rewardID = rewardID;
    this.maxAdapter = adapter;
    Log.d("SimpleMax", "ready to init the reward " + rewardID);
    // The adapter's AppLovin SDK instance must exist before a controller is built, because
    // getInstance receives it here.
    this.rewardedAd = MaxRewardedAd.getInstance(rewardID,
        adapter.getApplovinSdkInstance(),
        activity);
    // The load's result arrives through this listener, so the listener is set before loadAd.
    this.rewardedAd.setListener(this);

    // Load the first ad
    rewardedAd.loadAd();
  }

  public String getStatus() {
    String ret = "not init";
    if (rewardedAd != null) {
      // Returns, for example, " ready:true" with its leading space. "not init" is returned only
      // while rewardedAd is null.
      ret = " ready:" + rewardedAd.isReady();
    }
    return ret;
  }

  public boolean hasReward() {
    if (this.rewardedAd != null) {
      return this.rewardedAd.isReady();
    }
    return false;
  }

  /**
   * Does nothing when no ad is ready, so hasReward tells callers whether an ad will actually
   * appear.
   */
  public void showAd() {
    if (this.rewardedAd != null && rewardedAd.isReady()) {
      rewardedAd.showAd();
    }
  }

  @Override
  public void onAdLoaded(MaxAd maxAd) {
    Log.d("SimpleMax", adtype + " onAdLoaded");
    PeldaFenEvent.LogAdLoad(maxAdapter.getMediationType(), adtype, rewardID);
    retryAttempt = 0;
  }

  @Override
  public void onAdLoadFailed(String adUnitId, MaxError maxError) {
    Log.d("SimpleMax", adtype + " onRewardedAdLoadFail" + maxError.getCode() + " " + maxError.getMessage());
    retryAttempt++;
    // The delay is 2^min(6, attempt) seconds, as for the interstitial.
    long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

    // new Handler() binds to the calling thread's looper, so this callback has to arrive on a
    // thread that has one, and the retry then runs there.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        // The retry leaves retryAttempt unchanged, so only a later onAdLoaded brings the next
        // delay back to 2 seconds.
        rewardedAd.loadAd();
      }
    }, delayMillis);
    PeldaFenEvent.LogAdLoadFail(maxAdapter.getMediationType(), adtype, rewardID, Integer.toString(maxError.getCode()), maxError.getMessage());
  }

  @Override
  public void onAdClicked(MaxAd maxAd) {
    Log.d("SimpleMax", adtype + " onRewardedAdClicked");
    SimpleAdCallbackInfo info = MaxAdCallbackInfo.getCallbackInfo(maxAd);
    PeldaFenEvent.LogAdClick(maxAdapter.getMediationType(), adtype, rewardID, info);
    // The listener is looked up at each callback, so a listener set on the adapter after
    // construction still gets events. When none is set, the event is only logged.
    PeldaFenRewardedVideoListener peldaFenRewardedVideoListener = maxAdapter.getPeldaFenRewardedVideoListener();
    if(peldaFenRewardedVideoListener!=null){
      peldaFenRewardedVideoListener.onRewardedVideoAdClick(rewardID,info);
    }
  }

  @Override
  public void onAdRevenuePaid(MaxAd maxAd) {
    // Revenue is only logged here. The app sees revenue through the callback info of the other
    // events.
    Log.d("SimpleMax", adtype + " onAdRevenuePaid");
  }

  @Override
  public void onAdDisplayed(MaxAd maxAd) {
    Log.d("SimpleMax", adtype + " onAdDisplayed");
    SimpleAdCallbackInfo info = MaxAdCallbackInfo.getCallbackInfo(maxAd);
    PeldaFenEvent.LogAdShow(maxAdapter.getMediationType(), adtype, rewardID, info);
    PeldaFenRewardedVideoListener peldaFenRewardedVideoListener = maxAdapter.getPeldaFenRewardedVideoListener();
    if(peldaFenRewardedVideoListener!=null){
      peldaFenRewardedVideoListener.onRewardedVideoAdShow(rewardID,info);
    }
  }

  @Override
  public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
    Log.d("SimpleMax", adtype + " onUserRewarded");
    PeldaFenRewardedVideoListener peldaFenRewardedVideoListener = maxAdapter.getPeldaFenRewardedVideoListener();
    if(peldaFenRewardedVideoListener!=null){
      peldaFenRewardedVideoListener.onReward(rewardID,MaxAdCallbackInfo.getCallbackInfo(maxAd));
    }
  }

  @Override
  public void onAdHidden(MaxAd maxAd) {
    Log.d("SimpleMax", adtype + " onAdHidden");
    // The close reaches the app before the reload starts. MaxAdapterTest expects hasReward to be
    // true again after a close, and this reload provides that.
    PeldaFenRewardedVideoListener peldaFenRewardedVideoListener = maxAdapter.getPeldaFenRewardedVideoListener();
    if(peldaFenRewardedVideoListener!=null){
      peldaFenRewardedVideoListener.onRewardedVideoAdClose(rewardID,MaxAdCallbackInfo.getCallbackInfo(maxAd));
    }
    // Rewarded ad is hidden. Pre-load the next ad
    rewardedAd.loadAd();
  }

  @Override
  public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    Log.d("SimpleMax", adtype + " onRewardedAdVideoError" + maxError.getCode() + " " + maxError.getMessage());
    // A failed display reloads at once, without telling the app's listener and without changing
    // retryAttempt.
    rewardedAd.loadAd();
  }
}
