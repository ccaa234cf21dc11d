/* Stand-in for the Google Mobile Ads SDK, which can't be had here: no network; a load answers through
 * the listener, posted to the main looper, loaded when it has a non-empty ad unit id. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static RewardedVideoAd rewardedVideoAd;
    private static Context rewardedVideoAdContext;

    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "initialize " + applicationId);
    }

    /** One instance an application, shared by all its callers. */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null || rewardedVideoAdContext != context.getApplicationContext()) {
            rewardedVideoAd = new RewardedVideoAd();
            rewardedVideoAdContext = context.getApplicationContext();
        }
        return rewardedVideoAd;
    }
}
