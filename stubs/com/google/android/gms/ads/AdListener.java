/* Stand-in for the Google Mobile Ads SDK, which can't be had here: no network; a load answers through
 * the listener, posted to the main looper, loaded when it has a non-empty ad unit id. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
