/* Stand-in for the AdView mediation SDK, the host that loads the com.galribex adapters, which can't
 * be had here: it keeps what the app gives it for each ad key, runs adapters and hands their
 * reports to the app. */
package com.galribex;

import com.galribex.adapters.AdViewAdapter;

import java.util.HashMap;

public class AdViewAdRegistry {
    private final HashMap<String, Class<? extends AdViewAdapter>> adapters = new HashMap<>();

    public void registerClass(String key, Class<? extends AdViewAdapter> adapterClass) {
        adapters.put(key, adapterClass);
    }

    /** The adapter class registered under the key, null when none is. */
    public Class<? extends AdViewAdapter> getAdapterClass(String key) {
        return adapters.get(key);
    }
}
