/* Stand-in for the AdView mediation SDK, the host that loads the com.galribex adapters, which can't
 * be had here: it keeps what the app gives it for each ad key, runs adapters and hands their
 * reports to the app. */
package com.galribex.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galribex.InitConfiguration;
import com.galribex.interfaces.AdViewInstlListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The app's interstitials by key: a request answers through its listener, posted to the main
 * looper, received when init was given the key; a show of a received ad displays it, then
 * dismisses it.
 */
public class AdViewInstlManager {
    private static AdViewInstlManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashSet<String> keySet = new HashSet<>();
    private final HashSet<String> received = new HashSet<>();
    private final HashMap<String, AdViewInstlListener> listeners = new HashMap<>();
    private InitConfiguration configuration;

    public static synchronized AdViewInstlManager getInstance(Context context) {
        if (instance == null) instance = new AdViewInstlManager();
        return instance;
    }

    public void init(InitConfiguration configuration, String[] keySet) {
        this.configuration = configuration;
        this.keySet.clear();
        this.keySet.addAll(Arrays.asList(keySet));
    }

    public void requestAd(Context context, String key, AdViewInstlListener listener) {
        listeners.put(key, listener);
        handler.post(() -> {
            if (key != null && !key.isEmpty() && keySet.contains(key)) {
                received.add(key);
                listener.onAdRecieved(key);
            } else {
                listener.onAdFailed(key);
            }
        });
    }

    public void showAd(Context context, String key) {
        AdViewInstlListener listener = listeners.get(key);
        if (!received.remove(key)) return;
        handler.post(() -> listener.onAdDisplay(key));
        handler.post(() -> listener.onAdDismiss(key));
    }
}
