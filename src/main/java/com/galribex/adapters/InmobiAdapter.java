/*
 * Connects the InMobi banner SDK to the ad manager. load registers this adapter under a type key
 * only when the InMobi banner class can be found, and initAdapter stores the ration's suffix key
 * and the context. handle initializes the SDK, builds the banner, attaches it to the manager's
 * view for that key and starts loading. The SDK then calls back into this class as the banner
 * listener. Load success or failure is forwarded to the base class with the stored context, key
 * and ration, and the other callbacks only log.
 */
package com.galribex.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;
import com.galribex.AdViewAdRegistry;
import com.galribex.manager.AdViewManager;
import com.galribex.util.Tools;
import com.galribex.util.obj.Ration;

import java.util.HashMap;
import java.util.Map;

public class InmobiAdapter extends AdViewAdapter implements InMobiBanner.BannerAdListener {
	private Context context;

	private static int networkType() {
		return 3;
	}

	public static void load(AdViewAdRegistry registry) {
		try {
			// When the class is absent, Class.forName throws ClassNotFoundException, so
			// registration is skipped without error. When it returns, the result is never null.
			if (Class.forName("com.inmobi.ads.InMobiBanner") != null) {
				registry.registerClass(networkType() + "_banner",
						InmobiAdapter.class);
			}
		} catch (ClassNotFoundException e) {
		}
	}

	private String key;

	@Override
	public void initAdapter(Context context, AdViewManager adViewManager,
			Ration ration) {
		super.initAdapter(context, adViewManager, ration);
		// suffixKey selects the manager's view slot. handle and every callback pass it back to the
		// manager and the base class.
		key = ration.suffixKey;
		this.context = context;
	}

	private InMobiBanner mBannerAd;

	@Override
	public void handle() {
		Tools.logInfo("Into Inmobi");
		AdViewManager adViewManager = adViewManagerReference.get();
		// The manager is read through a reference that can yield null, and then no ad is
		// requested.
		if (adViewManager == null)return;

		// The Activity comes from the manager's view for this key, not from the stored context.
		// The cast fails with ClassCastException if that view's context is not an Activity.
		Activity activity = (Activity) adViewManager.getView(adViewManager, key).getContext();
		if (activity == null)return;

		// ration.key goes to InMobiSdk.init. ration.key2 must be a decimal long: "1234" parses to
		// 1234L, and anything else throws NumberFormatException before a banner exists.
		InMobiSdk.init(activity.getApplicationContext(), ration.key);

		long placeId = Long.parseLong(ration.key2);

		mBannerAd = new InMobiBanner(activity, placeId);
		mBannerAd.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
		mBannerAd.setGravity(Gravity.CENTER_HORIZONTAL);
		Map<String, String> map = new HashMap<String, String>();
		map.put("tp", "c_adview");
		map.put("tp-ver", String.valueOf(384));
		mBannerAd.setExtras(map);


		LocationManager locManger = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// getLastKnownLocation needs a location permission, so the lookup runs only when fine or
		// coarse access is granted. Otherwise no location is set.
		if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
		|| ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
			//GPS定位
			Location location = locManger.getLastKnownLocation (LocationManager.GPS_PROVIDER);
			if (location == null) {
				//网络定位
				location = locManger.getLastKnownLocation (LocationManager.NETWORK_PROVIDER);
			}
			// This can still be null when neither provider has a cached fix, and it is passed on
			// as is.
			InMobiSdk.setLocation(location);
		}
		// The listener is set and the view is pushed before load(), so the SDK's result callbacks
		// reach this adapter.
		mBannerAd.setListener(this);
		adViewManager.pushSubView(adViewManager.getView(adViewManager, key), mBannerAd, ration);
		mBannerAd.load();
	}

	@Override
	public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
		Tools.logInfo("InMobi success");
		AdViewManager adViewManager = adViewManagerReference
				.get();
		if (adViewManager == null)
			return;

		// Success is reported only while the manager is still alive. Failure at onAdLoadFailed is
		// reported unconditionally.
		super.onAdRecieved(context, key, ration);
		super.onAdDisplyed(context, key, ration);
	}

	@Override
	public void onAdLoadFailed(InMobiBanner inMobiBanner,
							   InMobiAdRequestStatus inMobiAdRequestStatus) {
		Tools.logInfo("Banner ad failed to load with error: " +
				inMobiAdRequestStatus.getMessage() + "," + "StatusCode:" + inMobiAdRequestStatus.getStatusCode());
		super.onAdFailed(context, key, ration);
	}

	@Override
	public void onAdDisplayed(InMobiBanner inMobiBanner) {
		// After an interaction: onAdLoadSucceeded reported this ad received and displayed already
		Tools.logInfo("onAdDisplayed");
	}

	@Override
	public void onAdDismissed(InMobiBanner inMobiBanner) {
		Tools.logInfo("InMobi onAdDismissed");
	}

	@Override
	public void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map) {
		Tools.logInfo("InMobi onAdInteraction");
	}

	@Override
	public void onUserLeftApplication(InMobiBanner inMobiBanner) {
		Tools.logInfo("InMobi onUserLeftApplication");
	}

	@Override
	public void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map) {
		Tools.logInfo("InMobi onAdRewardActionCompleted");
	}
}
