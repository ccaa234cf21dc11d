/* Stand-in for the GDT (Tencent) ad SDK, which can't be had here: no network; a load answers through
 * the listener, posted to the main looper, received when it has a non-empty app id and slot id. */
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

public abstract class AbstractInterstitialADListener {
    public abstract void onNoAD(AdError error);

    public abstract void onADReceive();

    public void onADClosed() {
    }
}
