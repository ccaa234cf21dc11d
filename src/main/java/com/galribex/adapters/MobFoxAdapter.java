/*
 * Connects the MobFox banner SDK to the ad manager. load registers the adapter when the SDK's
 * Banner class is present. initAdapter keeps the suffix key and the context cast to Activity.
 * handle builds a banner with an anonymous listener, adds GDPR request parameters and loads it.
 * Errors and no-fill report failure. A load adds the view and reports ready, received and
 * displayed, unless a click has been recorded by isFirstClick.
 */
package com.galribex.adapters;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.galribex.AdViewAdRegistry;
import com.galribex.manager.AdViewManager;
import com.galribex.util.Tools;
import com.galribex.util.obj.Ration;
import com.mobfox.sdk.banner.Banner;
import com.mobfox.sdk.networking.MobfoxRequestParams;

public class MobFoxAdapter extends AdViewAdapter {

	private Banner banner = null;
	private boolean isFirstClick = false;
	private Activity activity;

	private static int networkType() {
		return 80;
	}

	public static void load(AdViewAdRegistry registry) {
		try {
			if (Class.forName("com.mobfox.sdk.banner.Banner") != null) {
				registry.registerClass(networkType() + "_banner",
						MobFoxAdapter.class);
			}
		} catch (ClassNotFoundException e) {
		}
	}

	private String key;	
	@Override
	public void initAdapter(Context context, AdViewManager adViewManager,
			Ration ration) {
		super.initAdapter(context, adViewManager, ration);
		key = ration.suffixKey;
		// The cast throws ClassCastException when the context passed in is not an Activity.
		activity = (Activity)context;
	}

	@Override
	public void handle() {
		Tools.logInfo("Into MobFox");
		AdViewManager adViewManager = adViewManagerReference.get();
		if (adViewManager == null || activity == null)return;

		// Width 320 and height 50 are passed to the SDK along with ration.key.
		banner = new Banner(activity,320,50,ration.key,new Banner.Listener() {
			@Override
			public void onBannerError(Banner banner, Exception e) {
				// The error message is shown to the user as a short toast before the failure is
				// reported.
				Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
				onAdFailed(activity, key, ration);
			}

			@Override
			public void onBannerLoaded(Banner banner) {
				Tools.logInfo("onBannerLoaded");
				try {
					// isFirstClick is set only in onBannerClicked and never cleared here. After a
					// click, further onBannerLoaded calls neither re-add the view nor report
					// again.
					if (!isFirstClick) {
						adViewManager.addSubView(adViewManager.getView(adViewManager, key),banner,key);
						onAdReady(activity, key, ration);
						onAdRecieved(activity, key, ration);
						onAdDisplyed(activity, key, ration);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onBannerClosed(Banner banner) {
				Tools.logInfo("onBannerClosed");
			}

			@Override
			public void onBannerFinished() {
				Tools.logInfo("onBannerFinished");
			}

			@Override
			public void onBannerClicked(Banner banner) {
				Tools.logInfo("onBannerClicked");
				try {
					onAdClick(activity,key,ration);
					// The flag is set after onAdClick, so if onAdClick throws, the flag stays
					// false.
					isFirstClick = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onNoFill(Banner banner) {
				Tools.logInfo("onNoFill");
				onAdFailed(activity, key, ration);
			}
		});
		MobfoxRequestParams params = new MobfoxRequestParams();
		// Both GDPR parameters are sent as "1" on every request this adapter makes.
		params.setParam("gdpr", "1");
		params.setParam("gdpr_consent", "1");
		banner.addParams(params);
		banner.load();
	}

	@Override
	public void clean() {
		super.clean();
	}
}
