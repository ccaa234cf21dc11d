/* Stand-in for the InMobi SDK, which can't be had here: no network; a load answers through the
 * listener, posted to the main looper, loaded when the SDK was initialised with a non-empty account id. */
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

public class InMobiBanner extends RelativeLayout {

    public enum AnimationType {
        ROTATE_HORIZONTAL_AXIS
    }

    public interface BannerAdListener {
        void onAdLoadSucceeded(InMobiBanner inMobiBanner);

        void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus);

        void onAdDisplayed(InMobiBanner inMobiBanner);

        void onAdDismissed(InMobiBanner inMobiBanner);

        void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map);

        void onUserLeftApplication(InMobiBanner inMobiBanner);

        void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map);
    }

    private AnimationType animationType;
    private Map<String, String> extras;
    private BannerAdListener listener;

    /**
     * This stub drops the placement id, unlike InMobi, whose banner requests its ad for that
     * placement.
     */
    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (InMobiSdk.canFill()) listener.onAdLoadSucceeded(this);
            else listener.onAdLoadFailed(this, new InMobiAdRequestStatus("NO_FILL", "the SDK has no account id"));
        });
    }
}
