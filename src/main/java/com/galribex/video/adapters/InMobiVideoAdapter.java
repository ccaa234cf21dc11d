/*
 * Runs InMobi rewarded interstitial video through the base adapter. initAdapter resolves the
 * Activity and initializes the InMobi SDK with ration.key; handle then, after a one-second delay,
 * creates an InMobiInterstitial for the numeric placement in ration.key2 and loads it. A load
 * success reports received and serves a pending show; display reports start of play, a completed
 * reward action reports a rewarded end of play, and dismissal reports closed. Several listener
 * methods are left empty or only log.
 */
package com.galribex.video.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.galribex.AdViewAdRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.manager.AdViewManager;
import com.galribex.util.Tools;
import com.galribex.util.obj.Ration;

import java.util.Map;

public class InMobiVideoAdapter extends AdViewAdapter implements
		InMobiInterstitial.InterstitialAdListener2 {

	private Activity activity;
	private String key;
	private InMobiInterstitial mInterstitialAd;

	private static int networkType() {
		return 82;
	}

	/**
	 * Registers under "82_video" only when InMobiSdk can be loaded; a ClassNotFoundException
	 * leaves nothing registered.
	 */
	public static void load(final AdViewAdRegistry registry) {
		try {
			if (Class.forName("com.inmobi.sdk.InMobiSdk") != null) {
				registry.registerClass(networkType() + "_video",
						InMobiVideoAdapter.class);
			}

		} catch (ClassNotFoundException e) {
		}
	}

	/**
	 * new Handler() binds to the calling thread's Looper, so handle must run on a thread that has
	 * one, and the delayed Runnable runs on that same thread.
	 */
	@Override
	public void handle() {
		// Create and load the interstitial after a one-second delay.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Long.valueOf throws NumberFormatException unless ration.key2 is a decimal
				// number, e.g. "1234" parses but "abc" does not; the throw happens inside the
				// delayed task.
				mInterstitialAd = new InMobiInterstitial(activity,
						Long.valueOf(ration.key2),
						InMobiVideoAdapter.this);
				mInterstitialAd.load();

			}
		}, 1000);

	}

	@Override
	public void initAdapter(Context cxt, AdViewManager mgr, Ration ration) {

		super.initAdapter(cxt, mgr, ration);
		this.key = ration.suffixKey;
		// The cast requires an Activity from the manager; the SDK is then initialized with it,
		// before handle can create the interstitial.
		this.activity = (Activity) mgr.getAdRationContext(key);
		// Initialize the InMobi SDK
		InMobiSdk.init(activity, ration.key);

	}

	@Override
	public void showInstl(Context context) {
		// mInterstitialAd stays null until the delayed task runs, at least one second after
		// handle(); until it is ready, the show is asked for and waits for the load.
		if (mInterstitialAd != null && mInterstitialAd.isReady()) {
			show();
		}
		super.showInstl(context);
	}

	public void show() {
		// mInterstitialAd must already exist here; both callers reach show only after a readiness
		// check or a successful load.
		Tools.logInfo("is ready " + mInterstitialAd.isReady());
		mInterstitialAd.show();

	}

	@Override
	public void clean() {

	}

	@Override
	public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial,
			Map<Object, Object> map) {
		Tools.logInfo("onAdRewardActionCompleted");
		// The true argument marks the play as rewarded once the reward action completes.
		super.onAdEndPlay(activity, key, ration, true);
	}

	/**
	 * Display failures and will-display events are not forwarded to the base adapter.
	 */
	@Override
	public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {

	}

	@Override
	public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {

	}

	@Override
	public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
		Tools.logInfo("onAdDisplayed");
		// Start of play is reported when the ad is displayed.
		super.onAdStartPlay(activity, key, ration);
	}

	@Override
	public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
		super.onAdClosed(activity, key, ration);
	}

	@Override
	public void onAdInteraction(InMobiInterstitial inMobiInterstitial,
			Map<Object, Object> map) {
		// Interactions are only logged; no click is reported to the base adapter.
		Tools.logInfo("onAdClick");
	}

	@Override
	public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
		Tools.logInfo("onAdLoadSucceeded" + inMobiInterstitial.isReady());
		onAdRecieved(activity, key, ration);
		// A show requested before the load finished is served now, and isShow is cleared so it is
		// not repeated.
		if (this.isShow) {
			this.isShow = false;
			show();
		}
	}

	@Override
	public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial,
			InMobiAdRequestStatus inMobiAdRequestStatus) {
		Tools.logInfo("InMobi failure, ErrorCode=" + inMobiAdRequestStatus.getMessage());
		super.onAdFailed(activity, key, ration);
	}

	/**
	 * Readiness is reported from onAdLoadSucceeded, not from this callback.
	 */
	@Override
	public void onAdReceived(InMobiInterstitial inMobiInterstitial) {

	}

	@Override
	public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {

	}

}
