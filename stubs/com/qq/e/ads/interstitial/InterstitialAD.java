/* Stand-in for the GDT (Tencent) ad SDK, which can't be had here: no network; a load answers through
 * the listener, posted to the main looper, received when it has a non-empty app id and slot id. */
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appId;
    private final String posId;
    private AbstractInterstitialADListener listener;
    private boolean received;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.appId = appId;
        this.posId = posId;
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            received = appId != null && !appId.isEmpty() && posId != null && !posId.isEmpty();
            if (listener == null) return;
            if (received) listener.onADReceive();
            else listener.onNoAD(new AdError(5004, "no ad for this app id and slot id"));
        });
    }

    /** A received ad is shown once, then closes. */
    public void show() {
        if (!received) return;
        received = false;
        handler.post(() -> {
            if (listener != null) listener.onADClosed();
        });
    }
}
