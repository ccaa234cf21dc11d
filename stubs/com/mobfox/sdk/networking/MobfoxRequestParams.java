/* Stand-in for the MobFox SDK, which can't be had here: no network; a load answers through the
 * listener, posted to the main looper, loaded when it has a non-empty inventory hash. */
package com.mobfox.sdk.networking;

import java.util.HashMap;

public class MobfoxRequestParams {
    private final HashMap<String, Object> params = new HashMap<>();

    public void setParam(String name, Object value) {
        params.put(name, value);
    }
}
