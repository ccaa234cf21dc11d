/* Stand-in for the LmMob ad SDK, which can't be had here: no network; a load answers through the
 * listener, posted to the main looper, received when it has a non-empty ad unit id. */
package cn.immob.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class LMInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private LMAdListener listener;
    private boolean received;

    public LMInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(LMAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            received = adUnitId != null && !adUnitId.isEmpty();
            if (received) listener.onAdReceived();
            else listener.onAdFailed("no ad unit id");
        });
    }

    /** A received ad is shown once, then dismissed. */
    public void show() {
        if (!received) return;
        received = false;
        handler.post(() -> listener.onAdDismissed());
    }
}
