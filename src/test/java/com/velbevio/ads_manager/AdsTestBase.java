/*
 * Shared Robolectric base for the ads tests. It snapshots the library's mutable static settings
 * once, restores them before every test, starts a local HTTP server for each test and builds host
 * Activities. The static block must run before any test changes a setting, because its snapshot is
 * what newProcess copies back. serve writes the XML answer for an app id into the server's folder,
 * and idle drains the main looper so that posted work completes.
 */
package com.velbevio.ads_manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;
import com.velbevio.conductor.AdsConductor;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import webservice.WebserviceStub;

/** An app's Activity with three ad places, its settings as a new process has them, and the webservice stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdsTestBase {
    /**
     * Values of every static, non-final field of AdsSettings, AdsConductor and AdsManager as they
     * stand when this class loads; static final fields are skipped because reflection cannot set
     * them.
     */
    private static final Map<Field, Object> DEFAULTS = new HashMap<>();

    static {
        for (Class<?> c : new Class<?>[] {AdsSettings.class, AdsConductor.class, AdsManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    try {
                        f.setAccessible(true);
                        DEFAULTS.put(f, f.get(null));
                    } catch (IllegalAccessException e) {
                        // Once setAccessible has run, an access failure is unexpected, so it
                        // becomes an assertion error that stops the class from loading.
                        throw new AssertionError(e);
                    }
                }
            }
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected HttpServer webservice;
    protected String url;

    /** A new process: the settings as the library ships them, the places the app's layout has. */
    @Before
    public void newProcess() throws Exception {
        // Puts each snapshot value back. The references are restored but not copied, so a
        // collection changed in place keeps its contents, which is why the custom URL map is
        // cleared next.
        for (Map.Entry<Field, Object> e : DEFAULTS.entrySet()) e.getKey().set(null, e.getValue());
        AdsSettings.AppCustomAdsUpgradeURLs.clear();
        // Places 1 to 3 point at the view ids that activity() gives its three LinearLayouts.
        AdsConductor.conductor_ads_place_1_layout = 1;
        AdsConductor.conductor_ads_place_2_layout = 2;
        AdsConductor.conductor_ads_place_3_layout = 3;
        AdsSettings.AdsAppID = "app";
    }

    @Before
    public void startWebservice() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back to build url, whose
        // trailing slash lets file names be appended.
        webservice = WebserviceStub.start(0, folder.getRoot());
        url = "http://127.0.0.1:" + webservice.getAddress().getPort() + "/";
    }

    @After
    public void stopWebservice() {
        webservice.stop(0);
    }

    /** Serves the app's configuration: the elements given, inside the answer's root. */
    protected void serve(String appId, String elements) throws Exception {
        // Each app id gets its own file, appId.xml. The elements are wrapped in an XML declaration
        // and an app root, so an empty string yields an empty but well-formed answer.
        Files.write(new File(folder.getRoot(), appId + ".xml").toPath(),
                ("<?xml version=\"1.0\" encoding=\"utf-8\"?><app>" + elements + "</app>").getBytes(StandardCharsets.UTF_8));
    }

    protected Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        // Ids 1 to 3 are plain view ids set by hand, not resource ids; findViewById finds them in
        // this layout.
        for (int id = 1; id <= 3; id++) {
            LinearLayout place = new LinearLayout(activity);
            place.setId(id);
            layout.addView(place);
        }
        activity.setContentView(layout);
        return activity;
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper, so that work the manager posted has taken
        // effect before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
