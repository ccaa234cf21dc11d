/* Stand-in for the LmMob ad SDK, which can't be had here: no network; a load answers through the
 * listener, posted to the main looper, received when it has a non-empty ad unit id. */
package cn.immob.sdk;

public interface LMAdListener {
    void onAdReceived();

    void onAdFailed(String error);

    void onAdDismissed();
}
