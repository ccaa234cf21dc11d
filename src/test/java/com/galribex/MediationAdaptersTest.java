/*
 * JUnit tests for six mediation adapters driven as their host drives them. setUp loads the
 * adapters into a registry, binds a LinearLayout in a Robolectric Activity as the ad place
 * "place", grants location permission, and collects every report the place's callback receives.
 * Each test starts an adapter by its type string through start and runs the main looper by hand
 * with idle or idleFor. It then checks the collected reports, mostly against an exact expected
 * sequence. Where a network answer has to be forced, the test reaches the SDK's listener through
 * reflection.
 */
package com.galribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.galribex.adapters.AdViewAdapter;
import com.galribex.adapters.InmobiAdapter;
import com.galribex.manager.AdViewManager;
import com.galribex.screen.interstitial.adapters.LmMobActivity;
import com.galribex.screen.interstitial.adapters.LmMobAdapter;
import com.galribex.util.obj.Ration;
import com.galribex.video.adapters.AdMobVideoAdapter;
import com.galribex.video.adapters.InMobiVideoAdapter;
import com.inmobi.ads.InMobiBanner;
import com.mobfox.sdk.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each adapter run as the host runs it: loaded into the registry, made, initialised, handled, shown. */
@RunWith(RobolectricTestRunner.class)
public class MediationAdaptersTest {
    /**
     * JUnit builds a new instance for each test, so the registry, manager and reports start empty
     * every time.
     */
    private final AdViewAdRegistry registry = new AdViewAdRegistry();
    private final AdViewManager manager = new AdViewManager();
    private final List<String> reports = new ArrayList<>();
    private Activity activity;
    private LinearLayout view;

    @Before
    public void setUp() {
        InmobiAdapter.load(registry);
        com.galribex.adapters.MobFoxAdapter.load(registry);
        LmMobAdapter.load(registry);
        com.galribex.screen.interstitial.adapters.MobFoxAdapter.load(registry);
        AdMobVideoAdapter.load(registry);
        InMobiVideoAdapter.load(registry);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new LinearLayout(activity);
        activity.setContentView(view);
        manager.setAdPlace("place", activity, view, (key, report) -> reports.add(report));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Unlike Example.startAdapter, this does not idle the looper; each test chooses when posted
     * work runs. aShowAskedForBeforeTheLoadShowsOnceLoaded relies on this to call showInstl before
     * the load has run.
     */
    private AdViewAdapter start(String type, String key, String key2) throws Exception {
        Ration ration = new Ration();
        ration.key = key;
        ration.key2 = key2;
        ration.suffixKey = "place";
        return manager.startAdapter(registry, type, ration);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What LmMobAdapter started: the host's Android runs it. */
    private LmMobActivity runStartedActivity() {
        // Robolectric only records the Intent from startActivity. The assert checks that it
        // targets LmMobActivity, and the Activity is then built from that same Intent so the
        // extras the adapter set reach onCreate.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LmMobActivity.class.getName(), started.getComponent().getClassName());
        LmMobActivity lmMob = Robolectric.buildActivity(LmMobActivity.class, started).setup().get();
        idle();
        return lmMob;
    }

    @Test
    public void bannersGoIntoTheAppsViewAndReport() throws Exception {
        for (String type : new String[] {"3_banner", "80_banner"}) {
            reports.clear();
            start(type, "account", "123");
            idle();
            // Each successful start must leave exactly one child in the place, for both banner
            // types. containsAll lets other reports appear, in any order.
            assertEquals(type, 1, view.getChildCount());
            assertTrue(type, reports.containsAll(Arrays.asList("onAdRecieved", "onAdDisplyed")));

            reports.clear();
            // The same type started with an empty key must report onAdFailed and nothing else.
            start(type, "", "123");
            idle();
            assertEquals(type, Arrays.asList("onAdFailed"), reports);
        }
    }

    @Test
    public void theInMobiBannerLoadsWithoutALocationPermissionAndReportsOnce() throws Exception {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        InmobiAdapter inMobi = (InmobiAdapter) start("3_banner", "account", "123");
        idle();
        assertEquals(1, view.getChildCount());
        // onAdDisplayed is called by hand with the placed banner. The exact list must then hold a
        // single onAdDisplyed, after onAdRecieved.
        inMobi.onAdDisplayed((InMobiBanner) view.getChildAt(0));
        assertEquals(Arrays.asList("onAdRecieved", "onAdDisplyed"), reports);
    }

    @Test
    public void aMobFoxBannerWithoutFillReportsFailed() throws Exception {
        // Reflection reads the adapter's private banner field and the banner's listener. onNoFill
        // is then delivered to that listener so the adapter's failure path runs.
        Banner banner = (Banner) field(start("80_banner", "mobfox-hash", null), "banner");
        ((Banner.Listener) field(banner, "listener")).onNoFill(banner);
        assertEquals(Arrays.asList("onAdFailed"), reports);
    }

    /** What the SDK holds: the test answers as the network would. */
    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // there and not in a superclass. setAccessible is what allows reading private fields.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void interstitialsReportReceivedDisplayedAndClosed() throws Exception {
        List<String> expected = Arrays.asList("onAdRecieved", "onAdDisplyed", "onAdClosed");
        // The LmMob interstitial reports nothing until its Activity is built and run. The MobFox
        // one below is idled before showInstl and idled again after it.
        start("14_instl", "lmmob-unit", null).showInstl(activity);
        runStartedActivity();
        assertEquals(expected, reports);

        reports.clear();
        AdViewAdapter mobFox = start("80_instl", "mobfox-hash", null);
        idle();
        mobFox.showInstl(activity);
        idle();
        assertEquals(expected, reports);
    }

    @Test
    public void aShowAskedForBeforeTheLoadShowsOnceLoaded() throws Exception {
        start("80_instl", "mobfox-hash", null).showInstl(activity);
        idle();
        assertEquals(Arrays.asList("onAdRecieved", "onAdDisplyed", "onAdClosed"), reports);

        reports.clear();
        start("82_video", "account", "123").showInstl(activity);
        // idleFor advances the main looper's clock by one second so delayed tasks come due, and
        // the idle that follows runs anything they posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
        assertEquals(Arrays.asList("onAdRecieved", "onAdStartPlay", "onAdEndPlay:true", "onAdClosed"), reports);
    }

    @Test
    public void aFailedLmMobAdReportsFailedAndFinishes() throws Exception {
        start("14_instl", "", null).showInstl(activity);
        // LmMobActivity.onAdFailed broadcasts and then calls finish(), so the built Activity is
        // finishing and onAdFailed is the only report.
        assertTrue(runStartedActivity().isFinishing());
        assertEquals(Arrays.asList("onAdFailed"), reports);
    }

    @Test
    public void rewardedVideosReportPlayRewardAndClose() throws Exception {
        AdViewAdapter adMob = start("93_video", "admob-app", "admob-unit");
        idle();
        adMob.showInstl(activity);
        idle();
        // The AdMob sequence has onAdClick between receipt and play, which the InMobi sequence
        // below lacks.
        assertEquals(Arrays.asList("onAdRecieved", "onAdClick", "onAdStartPlay", "onAdEndPlay:true", "onAdClosed"), reports);

        reports.clear();
        AdViewAdapter inMobi = start("82_video", "account", "123");
        // The InMobi video gets the same one-second advance and idle before showInstl is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
        inMobi.showInstl(activity);
        idle();
        assertEquals(Arrays.asList("onAdRecieved", "onAdStartPlay", "onAdEndPlay:true", "onAdClosed"), reports);
    }
}
