/*
 * Two Robolectric tests that print what happens instead of asserting it. run starts a local HTTP
 * server on port 8765 serving the files under stubs/webservice and builds ExampleActivity, which
 * creates AdsManager. It then prints AdsManager.debugData, the child views of both ad places, any
 * upgrade dialog, and whether the back press finished the Activity. runAdapters bypasses
 * AdsManager and drives AdViewManager directly. It binds one LinearLayout as the ad place named
 * "place", then starts a banner, an interstitial and a rewarded video in turn, printing the
 * reports each sent to the place's callback.
 */
package com.velbevio.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galribex.AdViewAdRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.adapters.InmobiAdapter;
import com.galribex.manager.AdViewManager;
import com.galribex.screen.interstitial.adapters.LmMobActivity;
import com.galribex.screen.interstitial.adapters.LmMobAdapter;
import com.galribex.util.obj.Ration;
import com.galribex.video.adapters.AdMobVideoAdapter;
import com.galribex.video.adapters.InMobiVideoAdapter;
import com.sun.net.httpserver.HttpServer;
import com.velbevio.ads_manager.AdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import webservice.WebserviceStub;

/**
 * Runs the example app under Robolectric, the Android host here, with the webservice stand-in on
 * 127.0.0.1:8765, then does the mediation host's part with the adapters: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // The server is started before the Activity is built because ExampleActivity points
        // AdsSettings.AppUpgradeURLs at this address. The finally block stops it even when a later
        // line throws, so the port is free for the next run.
        HttpServer webservice = WebserviceStub.start(8765, new File("stubs/webservice"));
        try {
            // setup() drives onCreate, onStart and onResume, so ExampleActivity has already
            // created AdsManager when this returns.
            ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
            // Runs the tasks queued on the main looper so far, so that work posted during startup
            // has taken effect before anything is printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== AdsManager.debugData ==\n" + AdsManager.debugData);

            System.out.println("== On screen ==");
            for (int id : new int[] {ExampleActivity.AD_PLACE_1, ExampleActivity.AD_PLACE_2}) {
                ViewGroup place = activity.findViewById(id);
                StringBuilder views = new StringBuilder();
                for (int i = 0; i < place.getChildCount(); i++) {
                    views.append(' ').append(place.getChildAt(i).getClass().getSimpleName());
                }
                // A place with no children prints " empty". Otherwise each child's simple class
                // name follows a space added in the loop above.
                System.out.println("ad place " + Integer.toHexString(id) + ":" + (views.length() > 0 ? views : " empty"));
            }

            // Returns null when no AlertDialog has been shown in this test, and the offer section
            // is then left out.
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            if (offer != null) {
                System.out.println("== Upgrade offer ==\n" + shadowOf(offer).getTitle() + "\n" + shadowOf(offer).getMessage());
            }

            // ExampleActivity.onBackPressed does not call super; it only asks AdsManager for the
            // exit interstitial. isFinishing therefore shows whether that path finished the
            // Activity.
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== Exit ==\nthe app exited after the exit ad: " + activity.isFinishing());
        } finally {
            // stop(0) closes the server at once, without waiting for exchanges still in progress.
            webservice.stop(0);
        }
    }

    /** The host's part: loads the six adapters, then runs a banner, an interstitial and a rewarded video in one ad place. */
    @Test
    public void runAdapters() throws Exception {
        AdViewAdRegistry registry = new AdViewAdRegistry();
        InmobiAdapter.load(registry);
        com.galribex.adapters.MobFoxAdapter.load(registry);
        LmMobAdapter.load(registry);
        com.galribex.screen.interstitial.adapters.MobFoxAdapter.load(registry);
        AdMobVideoAdapter.load(registry);
        InMobiVideoAdapter.load(registry);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout place = new LinearLayout(activity);
        activity.setContentView(place);
        // The location permission is granted before any adapter starts. MediationAdaptersTest
        // shows the InMobi banner also loads when it is denied.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> reports = new ArrayList<>();
        AdViewManager manager = new AdViewManager();
        // Every report an adapter sends for this place is appended to reports. Each stage below
        // prints the list and then clears it.
        manager.setAdPlace("place", activity, place, (key, report) -> reports.add(report));
        System.out.println("== Mediation adapters, run as their host runs them ==");

        AdViewAdapter banner = startAdapter(manager, registry, "3_banner", "inmobi-account", "123");
        System.out.println("3_banner " + banner.getClass().getSimpleName() + ": placed "
                + place.getChildAt(0).getClass().getSimpleName() + ", heard " + reports);
        banner.clean();
        reports.clear();

        AdViewAdapter interstitial = startAdapter(manager, registry, "14_instl", "lmmob-unit", null);
        // showInstl leaves an Intent for LmMobActivity that Robolectric only records. The next
        // statement builds the Activity from that Intent so its listener callbacks run.
        interstitial.showInstl(activity);
        // The host's Android starts the Activity that the adapter asked for
        Robolectric.buildActivity(LmMobActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("14_instl " + interstitial.getClass().getSimpleName() + ": heard " + reports);
        interstitial.clean();
        reports.clear();

        AdViewAdapter video = startAdapter(manager, registry, "93_video", "admob-app", "admob-unit");
        video.showInstl(activity);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("93_video " + video.getClass().getSimpleName() + ": heard " + reports);
    }

    /**
     * Unlike MediationAdaptersTest.start, this idles the main looper before returning, so work the
     * adapter posted at start has already run. suffixKey uses the same name, "place", that
     * setAdPlace was given.
     */
    private static AdViewAdapter startAdapter(AdViewManager manager, AdViewAdRegistry registry, String type,
            String key, String key2) throws Exception {
        Ration ration = new Ration();
        ration.key = key;
        ration.key2 = key2;
        ration.suffixKey = "place";
        AdViewAdapter adapter = manager.startAdapter(registry, type, ration);
        shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }
}
