/* Stand-in for the MobFox SDK, which can't be had here: no network; a load answers through the
 * listener, posted to the main looper, loaded when it has a non-empty inventory hash. */
package com.mobfox.sdk.interstitial;

public interface InterstitialListener {
    void onInterstitialLoaded(Interstitial interstitial);

    void onInterstitialFailed(String error);

    void onInterstitialClosed();

    void onInterstitialClicked();

    void onInterstitialShown();

    void onInterstitialFinished();
}
