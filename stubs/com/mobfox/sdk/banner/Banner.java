/* Stand-in for the MobFox SDK, which can't be had here: no network; a load answers through the
 * listener, posted to the main looper, loaded when it has a non-empty inventory hash. */
package com.mobfox.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.mobfox.sdk.networking.MobfoxRequestParams;

public class Banner extends FrameLayout {

    public interface Listener {
        void onBannerError(Banner banner, Exception e);

        void onBannerLoaded(Banner banner);

        void onBannerClosed(Banner banner);

        void onBannerFinished();

        void onBannerClicked(Banner banner);

        void onNoFill(Banner banner);
    }

    private final String inventoryHash;
    private final Listener listener;
    private MobfoxRequestParams params;

    public Banner(Context context, int width, int height, String inventoryHash, Listener listener) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (width * density + 0.5f));
        setMinimumHeight((int) (height * density + 0.5f));
        this.inventoryHash = inventoryHash;
        this.listener = listener;
    }

    public void addParams(MobfoxRequestParams params) {
        this.params = params;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (inventoryHash != null && !inventoryHash.isEmpty()) listener.onBannerLoaded(this);
            else listener.onBannerError(this, new Exception("no inventory hash"));
        });
    }
}
