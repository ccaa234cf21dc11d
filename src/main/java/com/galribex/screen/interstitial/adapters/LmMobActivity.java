package com.galribex.screen.interstitial.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import cn.immob.sdk.LMAdListener;
import cn.immob.sdk.LMInterstitial;

/**
 * LmMobAdapter's own Activity: shows the LmMob interstitial for the "key" extra and tells the
 * adapter how it went by local broadcasts, finishing when the ad failed or was dismissed.
 */
public class LmMobActivity extends Activity implements LMAdListener {

	private LMInterstitial interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		interstitial = new LMInterstitial(this, getIntent().getStringExtra("key"));
		interstitial.setAdListener(this);
		interstitial.loadAd();
	}

	private void broadcast(String action) {
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
	}

	@Override
	public void onAdReceived() {
		broadcast(LmMobAdapter.ACTION_ONADRECIEVED);
		interstitial.show();
	}

	@Override
	public void onAdFailed(String error) {
		broadcast(LmMobAdapter.ACTION_ONADFAILED);
		finish();
	}

	@Override
	public void onAdDismissed() {
		broadcast(LmMobAdapter.ACTION_ONADDISMISSED);
		finish();
	}
}
