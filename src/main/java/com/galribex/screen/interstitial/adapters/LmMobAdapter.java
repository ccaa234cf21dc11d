/*
 * Adapts an interstitial network whose ads are shown in LmMobActivity and whose outcome comes back
 * as local broadcasts. initAdapter must run first: it resolves the activity for the suffix key and
 * builds a filter for the three actions. handle registers a receiver that maps dismiss, fail and
 * receive broadcasts onto the base adapter's callbacks, and marks the ad ready at once. show
 * starts LmMobActivity, either straight from handle when a show is already pending or later from
 * showInstl; clean unregisters the receiver.
 */
package com.galribex.screen.interstitial.adapters;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.galribex.AdViewAdRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.manager.AdViewManager;
import com.galribex.util.obj.Ration;

public class LmMobAdapter extends AdViewAdapter {

	/**
	 * The receiver listens for exactly these three action strings, so a local broadcast meant for
	 * this adapter must use one of these values.
	 */
	public static final String ACTION_ONADDISMISSED = "onDismissAd";
	public static final String ACTION_ONADFAILED = "onRecievedFailedAd";
	public static final String ACTION_ONADRECIEVED = "onRecievedAd";

	private Context activity;

	private String key;

	private IntentFilter intentFilter;
	private boolean isRecieved = false;
	private BroadcastReceiver receiver = null;
	private LocalBroadcastManager instalBroadcastManager = null;

	/**
	 * Joined with a suffix to form the registry key, e.g. 14 + "_instl" gives "14_instl".
	 */
	private static int networkType() {
		return 14;
	}

	/**
	 * Class.forName throws rather than returning null, so when the SDK class is absent the empty
	 * catch runs and nothing is registered.
	 */
	public static void load(final AdViewAdRegistry registry) {
		try {
			if (Class.forName("cn.immob.sdk.LMAdListener") != null) {
				registry.registerClass(networkType() + "_instl",
						LmMobAdapter.class);
			}

		} catch (ClassNotFoundException e) {
		}

	}

	public void initAdapter(Context cxt, AdViewManager mgr, Ration ration) {
		super.initAdapter(cxt, mgr, ration);
		key = ration.suffixKey;
		// The cast requires the manager's context for this key to be an Activity; any other
		// Context throws ClassCastException here.
		activity = (Activity) mgr.getAdRationContext(key);
		instalBroadcastManager = LocalBroadcastManager.getInstance(cxt);
		intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_ONADDISMISSED);
		intentFilter.addAction(ACTION_ONADFAILED);
		intentFilter.addAction(ACTION_ONADRECIEVED);
	}

	@Override
	public void handle() {
		// Readiness is set before any broadcast arrives, so a later showInstl launches the
		// activity without waiting for a load callback.
		this.isRecieved = true;
		this.receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals(ACTION_ONADDISMISSED)) {
					onAdClosed(activity, key, ration);
				} else if (intent.getAction().equals(ACTION_ONADFAILED)) {
					isShow = true;
					onAdFailed(activity, key, ration);
				} else if (intent.getAction().equals(ACTION_ONADRECIEVED)) {
					// Received and displayed are reported at most once, even if the broadcast
					// repeats; nothing in this class resets isReported.
					if (!isReported) {
						onAdRecieved(activity, key, ration);
						onAdDisplyed(activity, key, ration);
						isReported = true;
					}
				}
			}
		};
		// The receiver hears broadcasts sent through LocalBroadcastManager within this app and
		// stays registered until clean runs.
		instalBroadcastManager.registerReceiver(receiver, intentFilter);

		// A show requested before handle ran is served now; both flags are cleared so showInstl
		// does not launch the activity a second time.
		if (isShow) {
			this.isRecieved = false;
			this.isShow = false;
			show();
		}
	}

	@Override
	public void clean() {
		if (instalBroadcastManager != null) {
			instalBroadcastManager.unregisterReceiver(receiver);
		}
	}

	@Override
	public void showInstl(Context context) {
		// Clearing isRecieved first means repeated showInstl calls start the activity at most once
		// per handle.
		if (this.isRecieved) {
			this.isRecieved = false;
			this.show();
		}
		super.showInstl(context);
	}

	boolean isReported = false;
	/**
	 * ration.key and the serialized Ration travel as extras in the Intent that starts
	 * LmMobActivity.
	 */
	public void show() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("key", this.ration.key);
		bundle.putSerializable("ration", this.ration);
		intent.putExtras(bundle);
		intent.setClass(this.activity, LmMobActivity.class);
		activity.startActivity(intent);
	}

}
