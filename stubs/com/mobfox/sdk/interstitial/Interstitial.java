/* Stand-in for the MobFox SDK, which can't be had here: no network; a load answers through the
 * listener, posted to the main looper, loaded when it has a non-empty inventory hash. */
package com.mobfox.sdk.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobfox.sdk.networking.MobfoxRequestParams;

/** A show asked for while the ad loads is done once it has loaded. */
public class Interstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String inventoryHash;
    private MobfoxRequestParams params;
    private InterstitialListener listener;
    private boolean loaded;
    private boolean showAsked;

    public Interstitial(Context context, String inventoryHash) {
        this.inventoryHash = inventoryHash;
    }

    public void setRequestParams(MobfoxRequestParams params) {
        this.params = params;
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            loaded = inventoryHash != null && !inventoryHash.isEmpty();
            if (listener != null) {
                if (loaded) listener.onInterstitialLoaded(this);
                else listener.onInterstitialFailed("no inventory hash");
            }
            if (loaded && showAsked) show();
        });
    }

    public void show() {
        if (!loaded) {
            showAsked = true;
            return;
        }
        loaded = false;
        showAsked = false;
        handler.post(() -> {
            if (listener == null) return;
            listener.onInterstitialShown();
            listener.onInterstitialClosed();
        });
    }
}
