/* Stand-in for the InMobi SDK, which can't be had here: no network; a load answers through the
 * listener, posted to the main looper, loaded when the SDK was initialised with a non-empty account id. */
package com.inmobi.sdk;

import android.content.Context;
import android.location.Location;

public class InMobiSdk {
    private static String accountId = "";
    private static Location location;

    public static void init(Context context, String accountId) {
        InMobiSdk.accountId = accountId == null ? "" : accountId;
    }

    public static void setLocation(Location location) {
        InMobiSdk.location = location;
    }

    /** Whether an ad request can be filled: the stand-in fills every request of an initialised SDK. */
    public static boolean canFill() {
        return !accountId.isEmpty();
    }
}
