/* Stand-in for the AdView mediation SDK, the host that loads the com.galribex adapters, which can't
 * be had here: it keeps what the app gives it for each ad key, runs adapters and hands their
 * reports to the app. */
package com.galribex.util;

import android.util.Log;

public class Tools {
    public static void logInfo(String msg) {
        Log.i("AdView", msg);
    }
}
