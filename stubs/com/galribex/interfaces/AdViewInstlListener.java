/* Stand-in for the AdView mediation SDK, the host that loads the com.galribex adapters, which can't
 * be had here: it keeps what the app gives it for each ad key, runs adapters and hands their
 * reports to the app. */
package com.galribex.interfaces;

public interface AdViewInstlListener {
    void onAdClick(String key);

    void onAdDisplay(String key);

    void onAdFailed(String key);

    void onAdDismiss(String key);

    void onAdRecieved(String key);
}
