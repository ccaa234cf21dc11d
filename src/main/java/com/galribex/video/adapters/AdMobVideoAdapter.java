/*
 * Drives AdMob's rewarded video through the base adapter. initAdapter resolves the Activity for
 * the suffix key; handle initializes MobileAds with ration.key, obtains the rewarded-video
 * instance, attaches this listener and requests ad unit ration.key2 unless an ad is already
 * loaded. Listener events map onto base callbacks: loaded to received, started to start of play,
 * opened to click, closed to closed, a reward to end of play, and a load failure to failed. A show
 * happens in showInstl when the ad is loaded, or in onRewardedVideoAdLoaded when a show is already
 * pending.
 */
package com.galribex.video.adapters;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.galribex.AdViewAdRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.manager.AdViewManager;
import com.galribex.util.Tools;
import com.galribex.util.obj.Ration;

public class AdMobVideoAdapter extends AdViewAdapter implements
		RewardedVideoAdListener {
	private Activity activity;
	private String key;

	private RewardedVideoAd mRewardedVideoAd;

	private static int networkType() {
		return 93;
	}

	/**
	 * Registers under "93_video" only when AdRequest can be loaded; otherwise the exception is
	 * swallowed and nothing is registered.
	 */
	public static void load(final AdViewAdRegistry registry) {
		try {
			if (Class.forName("com.google.android.gms.ads.AdRequest") != null) {
				registry.registerClass(networkType() + "_video",
						AdMobVideoAdapter.class);
			}

		} catch (ClassNotFoundException e) {

		}
	}

	@Override
	public void handle() {

		// ration.key goes to MobileAds.initialize and ration.key2 to loadAd below, so a ration for
		// this network needs both values.
		MobileAds.initialize(this.activity, ration.key);
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
		mRewardedVideoAd.setRewardedVideoAdListener(this);
		// When the instance already holds a loaded ad, no request is sent and that ad is left for
		// showInstl to show.
		if (!mRewardedVideoAd.isLoaded()) {
			mRewardedVideoAd.loadAd(ration.key2,
					new AdRequest.Builder().build());
		}
	}

	@Override
	public void initAdapter(Context cxt, AdViewManager mgr, Ration ration) {

		super.initAdapter(cxt, mgr, ration);
		this.key = ration.suffixKey;
		// The cast requires the manager's context for this key to be an Activity, else
		// ClassCastException.
		this.activity = (Activity) mgr.getAdRationContext(key);

	}

	@Override
	public void showInstl(Context context) {
		// Only a loaded ad is shown; otherwise the call goes on to the base showInstl without
		// showing.
		if (mRewardedVideoAd.isLoaded()) {
			show();
		}
		super.showInstl(context);
	}

	public void show() {
		mRewardedVideoAd.show();
	}

	/**
	 * Nothing is released here; the listener set in handle stays attached to the rewarded-video
	 * instance.
	 */
	@Override
	public void clean() {

	}

	@Override
	public void onRewardedVideoAdLoaded() {
		Tools.logInfo("onRewardedVideoAdLoaded");
		onAdRecieved(activity, key, ration);
		// A show requested before the load finished is served now, and isShow is cleared so it is
		// not repeated.
		if (this.isShow) {
			this.isShow = false;
			show();
		}
	}

	@Override
	public void onRewardedVideoStarted() {
		Tools.logInfo("onRewardedVideoStarted");
		super.onAdStartPlay(activity, key, ration);
	}

	@Override
	public void onRewardedVideoAdOpened() {
		// Opening the video is what gets reported as a click; leaving the application is only
		// logged.
		Tools.logInfo("onRewardedVideoAdOpened");
		super.onAdClick(activity, key, ration);
	}

	@Override
	public void onRewardedVideoAdClosed() {
		Tools.logInfo("onRewardedVideoAdClosed");
		super.onAdClosed(activity, key, ration);
	}

	@Override
	public void onRewarded(RewardItem rewardItem) {
		Tools.logInfo("onRewarded");
		// The true argument marks the play as rewarded; it is sent only on a reward, while
		// onRewardedVideoCompleted reports nothing.
		super.onAdEndPlay(activity, key, ration, true);
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		Tools.logInfo("onRewardedVideoAdLeftApplication");
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
		// The legend for codes 0 to 3 is logged before the actual code on every failure.
		Tools.logInfo("errorCode:\n0:Something happened internally; for instance, an invalid response was received from the ad server.\n1:The ad request was invalid; for instance, the ad unit ID was incorrect.\n2：The ad request was unsuccessful due to network connectivity.\n3：The ad request was successful, but no ad was returned due to lack of ad inventory.");
		Tools.logInfo("AdMob failure, ErrorCode=" + errorCode);
		super.onAdFailed(activity, key, ration);
	}

	@Override
	public void onRewardedVideoCompleted() {
		Tools.logInfo("onRewardedVideoCompleted");
	}
}
