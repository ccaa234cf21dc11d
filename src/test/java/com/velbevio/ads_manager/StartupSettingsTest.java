/*
 * Checks what AdsManager and AdsManagerPreference carry from one start to the next: stored
 * webservice settings, the first install time, the ad delay, the debug report, URL slots and the
 * failure count. Stored values live in the Activity's private preferences, which newProcess does
 * not touch. A second AdsManager in the same test therefore reads what the first one wrote, while
 * the static settings start over.
 */
package com.velbevio.ads_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class StartupSettingsTest extends AdsTestBase {

    @Test
    public void whatAStartLearnsIsBackAtTheNextStart() throws Exception {
        serve("app", "<admob_turn_on>false</admob_turn_on><admob_app_id>admob-app-1</admob_app_id>"
                + "<gdt_package_name>com.gdt.app</gdt_package_name><webservice_url>" + url + "more</webservice_url>");
        AdsSettings.AppUpgradeURLs = new String[] {url};
        Activity first = activity();
        AdsManager adsManager = new AdsManager(first);
        long installed = AdsSettings._AppFirstInstalledDateTime;
        // The test later expects the URLs asked during this start to be saved, so appExit runs
        // with canExit set to true.
        AdsManager.canExit = true;
        adsManager.appExit();

        newProcess();
        // A short pause makes a time taken at the second start differ from the first, so an
        // overwritten install time would show.
        Thread.sleep(5);
        new AdsManager(activity());
        assertFalse(AdsSettings.ADS_ADMOB_TURN_ON);
        assertEquals("admob-app-1", AdsSettings.PUBLISH_APP_ID_ADMOB);
        assertEquals("com.gdt.app", AdsSettings.AdsPackageName_GDT);
        // The first install time is expected to be kept from the first start, not taken anew.
        assertEquals(installed, AdsSettings._AppFirstInstalledDateTime);
        // The URLs saved at exit are asked again, though the app names none now
        assertTrue(AdsManager.debugData.contains("--- Webservice URL data: " + url + "\r\n"));
        assertTrue(AdsManager.debugData.contains("--- Webservice URL data: " + url + "more\r\n"));
    }

    @Test
    public void theAdDelayHoldsAdsBackUntilItsDaysHavePassed() throws Exception {
        // With a three-day delay on a first start, banners and interstitials are expected to be
        // off and place 2 to stay empty.
        AdsSettings.AppAdsDelayDays = 3;
        Activity activity = activity();
        new AdsManager(activity);
        assertFalse(AdsSettings.AdsShowAllBanner || AdsSettings.AdsShowIntAds);
        assertEquals(0, ((LinearLayout) activity.findViewById(2)).getChildCount());

        newProcess();
        AdsSettings.AppAdsDelayDays = 3;
        // The stored install time is moved back four days, 4*24*3600*1000 = 345,600,000 ms, which
        // is past the three-day delay, so ads are expected on.
        new AdsManagerPreference(activity).setAppLong(AdsManagerPreference.AdsFirstInstalledDateTime,
                System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);
        activity = activity();
        new AdsManager(activity);
        assertTrue(AdsSettings.AdsShowAllBanner && AdsSettings.AdsShowIntAds);
        assertEquals(1, ((LinearLayout) activity.findViewById(2)).getChildCount());
    }

    @Test
    public void theDebugReportHoldsTheDeviceSettingsUrlsAndWebserviceData() throws Exception {
        serve("app", "<id>42</id>");
        AdsSettings.AppUpgradeURLs = new String[] {url};
        AdsSettings.PUBLISH_ID_MOBFOX = "mobfox-hash";
        new AdsManager(activity());
        // The address list is expected to hold the IP first and the MAC second, as in the report's
        // line.
        ArrayList<String> address = AdsLib.getLocalAddress();
        for (String part : new String[] {"Device: " + AdsLib.getDeviceName(),
                " IP: " + address.get(0) + " MAC: " + address.get(1), "After webservice",
                "PUBLISH_ID_MOBFOX: mobfox-hash", "--All stored URLs--\r\n" + url + "\r\n",
                "--- Webservice URL data: " + url, "id: 42 retrieved and parsed: true"}) {
            assertTrue(part, AdsManager.debugData.contains(part));
        }
    }

    @Test
    public void absentStoredSettingsKeepTheCurrentOnes() {
        AdsSettings.AppAdsDelayDays = 5;
        AdsSettings.PUBLISH_ID_INMOBI = "app-set";
        AdsSettings.ADS_GDT_TURN_ON = false;
        // Loads stored app details into AdsSettings from preferences that hold none.
        new AdsManagerPreference(activity()).getAppDetails();
        assertEquals(5, AdsSettings.AppAdsDelayDays);
        assertEquals("app-set", AdsSettings.PUBLISH_ID_INMOBI);
        assertTrue("an absent turn-on flag reads as on", AdsSettings.ADS_GDT_TURN_ON);
        // The reminder timer is expected to read 60 after loading from empty preferences.
        assertEquals(60, AdsSettings.AppReminderTimer);
    }

    @Test
    public void webserviceUrlsFillNineSlotsCustomOnesFirst() {
        Activity activity = activity();
        AdsManagerPreference preference = new AdsManagerPreference(activity);
        // Six custom URLs and six app URLs are offered, twelve in all, for nine slots.
        for (int i = 0; i < 6; i++) {
            AdsSettings.AppCustomAdsUpgradeURLs.put("http://custom/" + i, "");
            preference.addAppWebserviceURL("http://app/" + i);
        }
        // A further custom entry, "x", which the later assertions show takes none of the slots.
        AdsSettings.AppCustomAdsUpgradeURLs.put("x", "");
        preference.saveAppWebserviceURL();

        SharedPreferences stored = activity.getPreferences(Context.MODE_PRIVATE);
        ArrayList<String> slots = new ArrayList<>();
        for (String slot : AdsManagerPreference.AppURL) slots.add(stored.getString(slot, ""));
        assertEquals(9, slots.size());
        assertTrue(slots.subList(0, 6).containsAll(Arrays.asList("http://custom/0", "http://custom/1",
                "http://custom/2", "http://custom/3", "http://custom/4", "http://custom/5")));
        // The remaining three slots take app URLs; which ones is not fixed by the test.
        for (String slot : slots.subList(6, 9)) assertTrue(slot, slot.startsWith("http://app/"));

        AdsManagerPreference next = new AdsManagerPreference(activity);
        // A fresh preference object reads the nine slots back, and adding a URL already among them
        // must not grow the list past nine.
        next.retrievePreferenceAppURL();
        next.addAppWebserviceURL("http://custom/0");
        assertEquals(9, next.getAppWebserviceURL().size());
    }

    @Test
    public void theFailCountGrowsWithEachFailedStartAndResetsOnSuccess() throws Exception {
        // No answer is served, so the first two starts fail and the count reaches 2.
        AdsSettings.AppUpgradeURLs = new String[] {url};
        Activity activity = activity();
        new AdsManager(activity);
        new AdsManager(activity);
        assertEquals(2, new AdsManagerPreference(activity).getWebserviceFailCount());
        // An empty but well-formed answer counts as a success and resets the count.
        serve("app", "");
        new AdsManager(activity);
        assertEquals(0, new AdsManagerPreference(activity).getWebserviceFailCount());
    }
}
