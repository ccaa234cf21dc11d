/*
 * Checks how AdsManager fetches the app's configuration XML from the webservice URLs, applies it
 * to AdsSettings and stores it through AdsManagerPreference. It also checks how AdsWebservice
 * parses an answer into AdsWebserviceData. Each test serves an answer under the app id, points
 * AppUpgradeURLs at the local server and constructs the manager. The assertions right after the
 * constructor show that the fetch is expected to finish before it returns. ask runs one
 * AdsWebservice on the calling thread to look at parsing alone.
 */
package com.velbevio.ads_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velbevio.ads_manager.webservice.AdsWebservice;
import com.velbevio.ads_manager.webservice.AdsWebserviceData;

import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

public class RemoteConfigTest extends AdsTestBase {
    /**
     * The sample mixes an int, a vendor mask, two ids and a boolean, and each is checked against a
     * different setting.
     */
    private static final String CONFIG = "<ads_delay_days>2</ads_delay_days>"
            + "<ads_publish_enable_banner_ads>256</ads_publish_enable_banner_ads>"
            + "<admob_app_id>admob-app</admob_app_id><admob_inter_id>admob-inter</admob_inter_id>"
            + "<gdt_turn_on>false</gdt_turn_on>";

    @Test
    public void theAppsConfigReachesTheSettingsAndIsStored() throws Exception {
        serve("app", CONFIG);
        AdsSettings.AppUpgradeURLs = new String[] {url};
        Activity activity = activity();
        new AdsManager(activity);
        assertEquals(2, AdsSettings.AppAdsDelayDays);
        assertEquals(256, AdsSettings.ADS_PUBLISH_ENABLE_BANNER_ADS);
        assertEquals("admob-app", AdsSettings.PUBLISH_APP_ID_ADMOB);
        assertEquals("admob-inter", AdsSettings.PUBLISH_ID_INTERSTITIAL_ADMOB);
        assertFalse(AdsSettings.ADS_GDT_TURN_ON);
        AdsManagerPreference stored = new AdsManagerPreference(activity);
        assertEquals("admob-inter", stored.getAppPackageName(AdsManagerPreference.PUBLISH_ID_INTERSTITIAL_ADMOB));
        assertFalse(stored.getAppTurnOn(AdsManagerPreference.ADS_GDT_TURN_ON));
        // A successful answer leaves the failure count at zero.
        assertEquals(0, stored.getWebserviceFailCount());
    }

    @Test
    public void withoutAnAnswerTheStoredSettingsStayAndFailuresAreCounted() throws Exception {
        serve("app", CONFIG);
        AdsSettings.AppUpgradeURLs = new String[] {url};
        Activity activity = activity();
        new AdsManager(activity);

        // In the first pass the server answers but has no file for "unknown"; in the second the
        // server is stopped. Both passes are expected to count as failures while the values stored
        // by the first start are loaded back, so the count ends at 2.
        for (String appId : new String[] {"unknown", "app"}) {
            // The server is stopped on the last pass only, so the unknown app id is tried against
            // a live server.
            if (appId.equals("app")) webservice.stop(0);
            newProcess();
            AdsSettings.AdsAppID = appId;
            AdsSettings.AppUpgradeURLs = new String[] {url};
            new AdsManager(activity);
            assertEquals("admob-inter", AdsSettings.PUBLISH_ID_INTERSTITIAL_ADMOB);
            assertFalse(AdsSettings.ADS_GDT_TURN_ON);
        }
        assertEquals(2, new AdsManagerPreference(activity).getWebserviceFailCount());
    }

    @Test
    public void ofTwoUrlsTheAnsweringOneIsApplied() throws Exception {
        serve("app", CONFIG);
        // Nothing listens on loopback port 1, so the first URL fails and the second must be tried.
        AdsSettings.AppUpgradeURLs = new String[] {"http://127.0.0.1:1/", url};
        new AdsManager(activity());
        assertEquals("admob-app", AdsSettings.PUBLISH_APP_ID_ADMOB);
    }

    @Test
    public void aWebserviceThatDoesNotAnswerHoldsTheStartForSecondsOnly() throws Exception {
        // The socket is bound with a backlog of 1 and never accepts. Connections can be queued,
        // but nothing ever answers, so only a timeout ends the request.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AdsSettings.AppUpgradeURLs = new String[] {"http://127.0.0.1:" + silent.getLocalPort() + "/"};
            Activity activity = activity();
            long start = System.currentTimeMillis();
            new AdsManager(activity);
            // The constructor must give up within six seconds.
            assertTrue(System.currentTimeMillis() - start < 6000);
        }
    }

    private AdsWebserviceData ask(String appId) throws Exception {
        AdsWebservice webservice = new AdsWebservice(url, appId, activity());
        // run is called directly, so the request happens on this thread and webServiceData is
        // filled when run returns.
        webservice.run();
        return webservice.webServiceData;
    }

    @Test
    public void answersAreParsedByTheFieldsTypes() throws Exception {
        // The id nested inside the unknown element must not overwrite the top-level one. The
        // spaces around the apk name are expected to be trimmed, and repeated download_url
        // elements collect in order.
        serve("app", "<unknown><id>3</id></unknown><datetime>1700000000000</datetime><need_update>false</need_update>"
                + "<apk_name> new.apk </apk_name><download_url>http://a/1</download_url><download_url>http://a/2</download_url>"
                + "<webservice_url>http://w/1</webservice_url>");
        AdsWebserviceData data = ask("app");
        assertTrue(data.parsed);
        assertEquals(3, data.id);
        assertEquals(1700000000000L, data.datetime);
        assertFalse(data.need_update);
        assertEquals("new.apk", data.apk_name);
        assertEquals(Arrays.asList("http://a/1", "http://a/2"), data.download_url_arraylist);
        assertEquals(Arrays.asList("http://w/1"), data.webservice_url_arraylist);
        // A parsed webservice_url is also added to the shared custom URL map.
        assertTrue(AdsSettings.AppCustomAdsUpgradeURLs.containsKey("http://w/1"));
    }

    @Test
    public void brokenOrMissingAnswersLeaveTheDefaults() throws Exception {
        // "broken" is cut off mid-element, "wrong_type" has text where a number belongs, and
        // "missing" has no file at all. Each must leave parsed false and the defaults 1 and -1 in
        // place.
        serve("broken", "<id>3</id><ads_delay_days>2");
        serve("wrong_type", "<id>three</id>");
        for (String appId : new String[] {"broken", "wrong_type", "missing"}) {
            AdsWebserviceData data = ask(appId);
            assertFalse(appId, data.parsed);
            assertEquals(appId, 1, data.id);
            assertEquals(appId, -1, data.ads_delay_days);
        }
    }
}
