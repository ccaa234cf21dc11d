/*
 * Checks on a Robolectric Activity how AdsManager fills the app's ad places and handles the exit
 * interstitial. Each test sets AdsSettings statics, builds an Activity with places 1 to 3 through
 * AdsTestBase, constructs AdsManager, and drains the main looper with idle wherever the manager
 * posts work. Within one test, newProcess resets every setting, so each loop pass starts like a
 * fresh process. Exit is read from Activity.isFinishing, and private manager state is reached by
 * reflection.
 */
package com.velbevio.ads_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galribex.interfaces.AdViewInstlListener;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.ads.InMobiBanner;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class AdsOnScreenTest extends AdsTestBase {

    /**
     * Looks up an ad place by the view id that AdsTestBase.activity gave it; ids 1, 2 and 3 match
     * the conductor layout ids that newProcess sets.
     */
    private static ViewGroup place(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void bannersGoIntoThePlacesTheAppSet() throws Exception {
        Activity activity = activity();
        // Place 1 starts hidden, so the assertion below shows that the manager itself made it
        // visible.
        place(activity, 1).setVisibility(View.GONE);
        new AdsManager(activity);
        assertEquals(View.VISIBLE, place(activity, 1).getVisibility());
        View banner = place(activity, 2).getChildAt(0);
        assertTrue(banner instanceof InMobiBanner);
        float density = activity.getResources().getDisplayMetrics().density;
        // The banner is 320x50 dp converted to pixels with rounding. At density 1.5, 320*1.5+0.5 =
        // 480.5 truncates to 480, and 50*1.5+0.5 = 75.5 truncates to 75.
        assertEquals((int) (320 * density + 0.5f), banner.getLayoutParams().width);
        assertEquals((int) (50 * density + 0.5f), banner.getLayoutParams().height);

        newProcess();
        // In the verify publish mode, places 2 and 3 are each expected to hold exactly one
        // TextView and no vendor banner.
        AdsSettings.ADS_PUBLISH_MODE = AdsSettings.AdsPublishMode.AdsVendor_Verify;
        activity = activity();
        new AdsManager(activity);
        for (int id = 2; id <= 3; id++) {
            assertEquals(1, place(activity, id).getChildCount());
            assertTrue(place(activity, id).getChildAt(0) instanceof TextView);
        }

        // InMobi left out of the mask, or all banners off (as during the ad delay): nothing is placed
        for (boolean showAllBanner : new boolean[] {true, false}) {
            newProcess();
            AdsSettings.AdsShowAllBanner = showAllBanner;
            AdsSettings.ADS_PUBLISH_ENABLE_BANNER_ADS = showAllBanner ? AdsSettings.AdsVendor_AdMob : AdsSettings.AdsVendor_Inmobi;
            activity = activity();
            new AdsManager(activity);
            assertEquals(0, place(activity, 2).getChildCount());
        }
    }

    @Test
    public void theExitAdIsRequestedAtStartShownAtExitAndItsCloseExits() throws Exception {
        // Runs the same exit flow once per vendor; newProcess at the top of each pass clears the
        // previous vendor's ids.
        for (int vendor : new int[] {AdsSettings.AdsVendor_AdView, AdsSettings.AdsVendor_AdMob,
                AdsSettings.AdsVendor_Gdt, AdsSettings.AdsVendor_MobFox}) {
            newProcess();
            AdsSettings.ADS_EXIT_INTERSTITIAL = vendor;
            AdsSettings.PUBLISH_ID_ADVIEW = "adview-key";
            AdsSettings.PUBLISH_ID_ADVIEW_KEYSET = new String[] {"adview-key"};
            AdsSettings.PUBLISH_ID_INTERSTITIAL_ADMOB = "admob-inter";
            AdsSettings.PUBLISH_APP_ID_GDT = "gdt-app";
            AdsSettings.PUBLISH_INT_SLOT_ID_GDT = "gdt-slot";
            AdsSettings.PUBLISH_ID_MOBFOX = "mobfox-hash";
            // Points the webservice list at the local server, so that the URL can later be found
            // stored under the AppURL1 preference key.
            AdsSettings.AppUpgradeURLs = new String[] {url};
            Activity activity = activity();
            Activity extra = Robolectric.buildActivity(Activity.class).setup().get();
            AdsManager adsManager = new AdsManager(activity);
            // The extra Activity is registered so the test can expect the exit to finish it along
            // with the main one.
            adsManager.setExtraActivity(extra);
            // Lets the start-up work posted to the main looper run, so the exit ad is requested
            // before showExitInstlAds is called.
            idle();
            assertFalse(activity.isFinishing());

            adsManager.showExitInstlAds();
            idle();
            assertTrue("vendor " + vendor, activity.isFinishing() && extra.isFinishing());
            // Reads the first stored URL back from the activity's private preferences; the empty
            // default makes a missing key fail the comparison.
            assertEquals(url, activity.getPreferences(Context.MODE_PRIVATE).getString("AppURL1", ""));
        }
    }

    @Test
    public void forcedTestAdsLoadTheTestInterstitial() throws Exception {
        // With test ads forced, the manager is expected to load the interstitial from the test app
        // id and test interstitial id.
        AdsSettings.FORCE_TEST_ADS = true;
        AdsSettings.PUBLISH_TST_APP_ID_ADMOB = "test-app";
        AdsSettings.PUBLISH_TEST_ID_INTERSTITIAL_ADMOB = "test-inter";
        AdsSettings.ADMOB_TEST_DEVICE_ID = "test-device";
        AdsManager adsManager = new AdsManager(activity());
        idle();
        // The interstitial is private, so it is read through reflection; the test expects it to be
        // loaded once the looper is idle.
        Field ad = AdsManager.class.getDeclaredField("admobInterstitialAd");
        ad.setAccessible(true);
        assertTrue(((InterstitialAd) ad.get(adsManager)).isLoaded());
    }

    @Test
    public void aClickedAdViewAdKeepsTheAppOpenAndAFailedOneExits() throws Exception {
        AdsSettings.ADS_EXIT_INTERSTITIAL = AdsSettings.AdsVendor_AdView;
        AdsSettings.PUBLISH_ID_ADVIEW = "adview-key";
        AdsSettings.PUBLISH_ID_ADVIEW_KEYSET = new String[] {"adview-key"};
        Activity activity = activity();
        AdsManager adsManager = new AdsManager(activity);
        idle();
        adsManager.showExitInstlAds();
        // Runs only the next posted task, which shows the exit ad without draining the looper, so
        // the listener can be driven first.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The AdView listener is private; calling its onAdClick directly acts as a user click on
        // the shown ad.
        Field listener = AdsManager.class.getDeclaredField("adview_intstl_listener");
        listener.setAccessible(true);
        ((AdViewInstlListener) listener.get(adsManager)).onAdClick("adview-key");
        idle();
        assertFalse(activity.isFinishing());
        adsManager.showExitInstlAds();
        // After a click the app stays open, and the next back press finishes the activity at once.
        assertTrue("back again after the click", activity.isFinishing());

        newProcess();
        // Second case: only the single key is set and the key set is left as newProcess restored
        // it; the first back is expected to exit.
        AdsSettings.ADS_EXIT_INTERSTITIAL = AdsSettings.AdsVendor_AdView;
        AdsSettings.PUBLISH_ID_ADVIEW = "adview-key";
        activity = activity();
        adsManager = new AdsManager(activity);
        idle();
        adsManager.showExitInstlAds();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnExitAdTheAppExits() throws Exception {
        // Baidu as exit vendor with interstitials turned off: the first back exits.
        AdsSettings.ADS_EXIT_INTERSTITIAL = AdsSettings.AdsVendor_Baidu;
        AdsSettings.AdsShowIntAds = false;
        Activity activity = activity();
        new AdsManager(activity).showExitInstlAds();
        assertTrue(activity.isFinishing());

        newProcess();
        // Same vendor with the interstitial flag left as newProcess restores it: two backs are
        // needed.
        AdsSettings.ADS_EXIT_INTERSTITIAL = AdsSettings.AdsVendor_Baidu;
        activity = activity();
        AdsManager adsManager = new AdsManager(activity);
        adsManager.showExitInstlAds();
        assertFalse("a vendor with no exit ad asks for back twice", activity.isFinishing());
        adsManager.showExitInstlAds();
        assertTrue(activity.isFinishing());
    }
}
