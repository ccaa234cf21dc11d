/* Stand-in for the Android support library (v4), whose newer releases come only as AARs that Maven
 * puts on no class path: a small working replacement of the members this library calls. */
package android.support.v4.app;

import android.content.Context;

public class ActivityCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
