/*
 * Bridges the MobFox SDK's interstitial to the base adapter's callback flow. initAdapter stores
 * the suffix key and context; handle then creates an Interstitial for ration.key with this object
 * as listener and loads it. Load, fail, close and click events go to the base callbacks, while
 * shown and finished are only logged. A show happens in one of two orders: showInstl after the
 * load uses isRecieved, and a show requested earlier, recorded in the inherited isShow flag, is
 * served from onInterstitialLoaded.
 */
package com.galribex.screen.interstitial.adapters;

import android.content.Context;

import com.galribex.AdViewAdRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.manager.AdViewManager;
import com.galribex.util.Tools;
import com.galribex.util.obj.Ration;
import com.mobfox.sdk.interstitial.Interstitial;
import com.mobfox.sdk.interstitial.InterstitialListener;
import com.mobfox.sdk.networking.MobfoxRequestParams;

public class MobFoxAdapter extends AdViewAdapter implements
		InterstitialListener {

	private Context activity;
	private Interstitial interstitial;
	private String key;
	private boolean isRecieved = false;

	private static int networkType() {
		return 80;
	}

	/**
	 * Registers under "80_instl" only when the MobFox listener class loads; a
	 * ClassNotFoundException is swallowed and nothing is registered.
	 */
	public static void load(final AdViewAdRegistry registry) {
		try {
			if (Class.forName("com.mobfox.sdk.interstitial.InterstitialListener") != null) {
				registry.registerClass(networkType() + "_instl",
						MobFoxAdapter.class);
			}

		} catch (ClassNotFoundException e) {
		}

	}

	@Override
	public void initAdapter(Context cxt, AdViewManager mgr, Ration ration) {

		super.initAdapter(cxt, mgr, ration);
		key = ration.suffixKey;
		activity = mgr.getAdRationContext(key);

	}

	@Override
	public void handle() {

		interstitial = new Interstitial(activity, ration.key);
		MobfoxRequestParams mfrp = new MobfoxRequestParams();
		mfrp.setParam("r_floor", -1);
		interstitial.setRequestParams(mfrp);
		interstitial.setListener(this);
		interstitial.load();
	}

	@Override
	public void showInstl(Context context) {
		// isRecieved is set only by onInterstitialLoaded and cleared before showing, so one loaded
		// ad is shown at most once from here.
		if (this.isRecieved) {
			this.isRecieved = false;
			this.show();
		}
		super.showInstl(context);
	}

	/**
	 * Displayed is reported right after interstitial.show() returns, not from onInterstitialShown;
	 * if show throws, the exception is printed and no display is reported.
	 */
	public void show() {
		try {
			interstitial.show();
			super.onAdDisplyed(activity, key, ration);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onInterstitialLoaded(Interstitial interstitial) {
		// Any exception from the report or the show is printed and swallowed, so it never
		// propagates back into the SDK's callback.
		try {
			Tools.logInfo("onInterstitialLoaded()");
			this.isRecieved = true;
			onAdRecieved(activity, key, ration);
			// A show already requested before the load finished is served now, clearing both flags
			// so the ad is not shown twice.
			if (this.isShow) {
				this.isRecieved = false;
				this.isShow = false;
				this.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onInterstitialFailed(String error) {
		Tools.logInfo("ErrorCode="+error);
		super.onAdFailed(activity, key, ration);
	}

	@Override
	public void onInterstitialClosed() {
		Tools.logInfo("onInterstitialClosed");
		super.onAdClosed(activity, key, ration);
	}

	@Override
	public void onInterstitialClicked() {
		Tools.logInfo("onInterstitialClicked");
		super.onAdClick(activity, key, ration);
	}

	@Override
	public void onInterstitialShown() {
		Tools.logInfo("onInterstitialShown");
	}

	@Override
	public void onInterstitialFinished() {
		Tools.logInfo("onInterstitialFinished");
	}

}
