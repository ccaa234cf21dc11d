/* Stand-in for the AdView mediation SDK, the host that loads the com.galribex adapters, which can't
 * be had here: it keeps what the app gives it for each ad key, runs adapters and hands their
 * reports to the app. */
package com.galribex.adapters;

import android.content.Context;

import com.galribex.manager.AdViewManager;
import com.galribex.util.obj.Ration;

import java.lang.ref.WeakReference;

/** An ad network's adapter: the host inits it, has it handle (load) its ad, and shows interstitials. */
public abstract class AdViewAdapter {
    protected WeakReference<AdViewManager> adViewManagerReference;
    protected Ration ration;
    /** A show was asked for; an adapter whose ad had not loaded then shows it once it has. */
    protected boolean isShow = false;

    public void initAdapter(Context context, AdViewManager adViewManager, Ration ration) {
        adViewManagerReference = new WeakReference<>(adViewManager);
        this.ration = ration;
    }

    public abstract void handle();

    public void clean() {
    }

    public void showInstl(Context context) {
        isShow = true;
    }

    private void report(String key, String report) {
        AdViewManager adViewManager = adViewManagerReference.get();
        if (adViewManager != null) adViewManager.report(key, report);
    }

    public void onAdReady(Context context, String key, Ration ration) {
        report(key, "onAdReady");
    }

    public void onAdRecieved(Context context, String key, Ration ration) {
        report(key, "onAdRecieved");
    }

    public void onAdDisplyed(Context context, String key, Ration ration) {
        report(key, "onAdDisplyed");
    }

    public void onAdFailed(Context context, String key, Ration ration) {
        report(key, "onAdFailed");
    }

    public void onAdClick(Context context, String key, Ration ration) {
        report(key, "onAdClick");
    }

    public void onAdClosed(Context context, String key, Ration ration) {
        report(key, "onAdClosed");
    }

    public void onAdStartPlay(Context context, String key, Ration ration) {
        report(key, "onAdStartPlay");
    }

    public void onAdEndPlay(Context context, String key, Ration ration, boolean rewarded) {
        report(key, "onAdEndPlay:" + rewarded);
    }
}
