/* Stand-in for the InMobi SDK, which can't be had here: no network; a load answers through the
 * listener, posted to the main looper, loaded when the SDK was initialised with a non-empty account id. */
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.Map;

public class InMobiInterstitial {

    public interface InterstitialAdListener2 {
        void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map);

        void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial);

        void onAdWillDisplay(InMobiInterstitial inMobiInterstitial);

        void onAdDisplayed(InMobiInterstitial inMobiInterstitial);

        void onAdDismissed(InMobiInterstitial inMobiInterstitial);

        void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map);

        void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial);

        void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus);

        void onAdReceived(InMobiInterstitial inMobiInterstitial);

        void onUserLeftApplication(InMobiInterstitial inMobiInterstitial);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InterstitialAdListener2 listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdListener2 listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            ready = InMobiSdk.canFill();
            if (ready) listener.onAdLoadSucceeded(this);
            else listener.onAdLoadFailed(this, new InMobiAdRequestStatus("NO_FILL", "the SDK has no account id"));
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** A ready ad displays, rewards its viewer and is dismissed. */
    public void show() {
        if (!ready) return;
        ready = false;
        handler.post(() -> {
            listener.onAdWillDisplay(this);
            listener.onAdDisplayed(this);
            listener.onAdRewardActionCompleted(this, new HashMap<Object, Object>());
            listener.onAdDismissed(this);
        });
    }
}
