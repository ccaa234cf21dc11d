/* Stand-in for the AdView mediation SDK, the host that loads the com.galribex adapters, which can't
 * be had here: it keeps what the app gives it for each ad key, runs adapters and hands their
 * reports to the app. */
package com.galribex.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galribex.AdViewAdRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.util.obj.Ration;

import java.util.HashMap;

public class AdViewManager {

    /** Hears the reports of the adapters that serve one ad key: "onAdRecieved", "onAdClosed", ... */
    public interface AdReportListener {
        void onAdReport(String key, String report);
    }

    private final HashMap<String, Context> contexts = new HashMap<>();
    private final HashMap<String, ViewGroup> views = new HashMap<>();
    private final HashMap<String, AdReportListener> listeners = new HashMap<>();

    /** What the app gives for an ad key: its context, the view a banner goes into (or null), its listener. */
    public void setAdPlace(String key, Context context, ViewGroup view, AdReportListener listener) {
        contexts.put(key, context);
        views.put(key, view);
        listeners.put(key, listener);
    }

    /** Runs the adapter registered under the type for the ration's key, as the host does. */
    public AdViewAdapter startAdapter(AdViewAdRegistry registry, String type, Ration ration) throws ReflectiveOperationException {
        AdViewAdapter adapter = registry.getAdapterClass(type).getDeclaredConstructor().newInstance();
        adapter.initAdapter(getAdRationContext(ration.suffixKey), this, ration);
        adapter.handle();
        return adapter;
    }

    public ViewGroup getView(AdViewManager adViewManager, String key) {
        return adViewManager.views.get(key);
    }

    public Context getAdRationContext(String key) {
        return contexts.get(key);
    }

    public void pushSubView(ViewGroup view, View adView, Ration ration) {
        addSubView(view, adView, ration.suffixKey);
    }

    public void addSubView(ViewGroup view, View adView, String key) {
        view.removeAllViews();
        view.addView(adView);
    }

    public void report(String key, String report) {
        AdReportListener listener = listeners.get(key);
        if (listener != null) listener.onAdReport(key, report);
    }
}
