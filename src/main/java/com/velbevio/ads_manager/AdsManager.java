/*
 * Sets up advertising, webservice checks and upgrade prompts for a host activity, and manages how
 * the app exits. The constructor does all the startup work in a fixed order on the calling thread.
 * It reads the store name from an asset file and loads the stored webservice URLs. It runs one
 * AdsWebservice thread per URL, waits at most about three seconds in total, and takes the first
 * parsed answer to update the fail count, save app details and maybe open an upgrade prompt. It
 * can switch ads off for newly installed apps, then shows the configured placeholder layouts, adds
 * a banner and preloads the exit interstitial of the vendor in AdsSettings.ADS_EXIT_INTERSTITIAL.
 * Exit goes through showExitInstlAds and appExit, linked by the static canExit latch that the
 * interstitial callbacks set before they call appExit.
 */
package com.velbevio.ads_manager;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Process;
import android.os.StrictMode;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.Xml;
import android.view.InflateException;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.velbevio.ads_manager.upgrade.WVersionManager;
import com.velbevio.ads_manager.webservice.AdsWebservice;
import com.velbevio.ads_manager.webservice.AdsWebserviceData;
import com.velbevio.conductor.AdsConductor;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;
import com.galribex.InitConfiguration;
import com.galribex.interfaces.AdViewInstlListener;
import com.galribex.manager.AdViewInstlManager;
import com.mobfox.sdk.interstitial.Interstitial;
import com.mobfox.sdk.interstitial.InterstitialListener;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;
import com.sixth.adwoad.ErrorCode;
import com.sixth.adwoad.InterstitialAd;
import com.sixth.adwoad.InterstitialAdListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;

/**
 * Although it extends Activity, the code is built with a host Activity and uses that host for
 * views, resources, assets and finishing, not its own context.
 */
public class AdsManager extends Activity {

    private LinearLayout ads_game_top_layout = null;
    /**
     * The seven place layouts are looked up only when their AdsConductor id is not -1. They are
     * all nulled again when AdsSettings.AdsShowAllBanner is false, so a null here means the
     * placement is unused.
     */
    private LinearLayout ads_place_1_layout = null;
    private LinearLayout ads_place_2_layout = null;
    private LinearLayout ads_place_3_layout = null;
    private LinearLayout ads_place_4_layout = null;
    private LinearLayout ads_place_5_layout = null;
    private LinearLayout ads_place_6_layout = null;
    private LinearLayout ads_place_7_layout = null;
    public static int ADS_HIGHT;

    private InterstitialAd adwoInterstitialAd = null;
    private InterstitialAD gdtInterstitialAd = null;
    private InMobiBanner ads_inmobi_view = null;
    /**
     * Of these callbacks, only closing does anything: it arms the latch and exits, so dismissing a
     * MobFox exit ad ends the process.
     */
    private InterstitialListener mobfoxInterstitialAd = new InterstitialListener() {
        @Override
        public void onInterstitialLoaded(Interstitial interstitial) {
        }

        @Override
        public void onInterstitialFailed(String error) {
        }

        @Override
        public void onInterstitialClosed() {
            // canExit is set before appExit so the call takes its finishing branch instead of only
            // arming the latch.
            canExit = true;
            appExit();
        }

        @Override
        public void onInterstitialClicked() {
        }

        @Override
        public void onInterstitialShown() {
        }

        @Override
        public void onInterstitialFinished() {
        }
    };

    private com.google.android.gms.ads.InterstitialAd admobInterstitialAd;

    /**
     * Static flag, reset at the start of each construction and set true only after the webservice,
     * version and ad-delay checks have all run.
     */
    public static boolean verionChecked = false;
    /**
     * Holds the last text built by debugPrintStatus; after construction that is the "After
     * webservice" snapshot.
     */
    public static String debugData = "";
    private Activity activity = null;
    private Activity extraActivity = null;

    private Handler adsHandler = null;
    private AdsSettings.AdsLayoutPage adsLayoutPage = null;

    /**
     * Set only by the Adwo load callback and cleared again by each constructor call.
     */
    private boolean isReadyShowExitInstAds = false;
    /**
     * AdView interstitial state, written by adview_intstl_listener and read by showExitInstlAds to
     * choose between waiting for a dismissal and exiting at once.
     */
    public static boolean ads_inter_recieved = false;
    public static boolean ads_inter_clicked = false;
    /**
     * Two-step exit latch shared by all instances: when appExit finds it false it only sets it;
     * when it finds it true it ends the app.
     */
    public static boolean canExit = false;
    public static int exitTimes=0;
    public static boolean  adsManagerThreadTrigger = false;

    /**
     * Adwo callbacks: a finished load marks the exit ad as ready, and a dismissal releases the ad
     * and exits.
     */
    InterstitialAdListener ads_adwo_full_listener = new InterstitialAdListener() {
        @Override
        public void onAdDismiss() {
            // Clearing the field after dismiss means a repeated dismissal callback skips the
            // dismiss call and goes straight to exiting.
            if (adwoInterstitialAd != null) {
                adwoInterstitialAd.dismiss();
                adwoInterstitialAd = null;
            }
            canExit = true;
            appExit();
        }

        @Override
        public void onFailedToReceiveAd(ErrorCode errorCode) {
        }

        @Override
        public void onLoadAdComplete() {
            isReadyShowExitInstAds = true;
        }

        @Override
        public void onReceiveAd() {
        }

        @Override
        public void OnShow() {
        }
    };

    /**
     * AdView interstitial callbacks record whether an ad arrived and whether the user clicked it,
     * so exit handling can react to both.
     */
    private AdViewInstlListener adview_intstl_listener = new AdViewInstlListener() {
        @Override
        public void onAdClick(String key) {
            System.err.println("ZHAOYI adview inter onAdClick");
            ads_inter_clicked = true;
            // With canExit false, a later appExit only re-arms the latch, so following the ad's
            // click does not kill the process.
            canExit = false;
        }

        @Override
        public void onAdDisplay(String key) {
            System.err.println("ZHAOYI adview inter onAdDisplay");
            // A new display clears any click from an earlier display, so dismissing this one still
            // exits.
            ads_inter_clicked = false;
        }

        @Override
        public void onAdFailed(String key) {
            // With no ad received, showExitInstlAds exits at once instead of waiting for a
            // dismissal that will never come.
            ads_inter_recieved = false;
            System.err.println("ZHAOYI adview inter onAdFailed");
        }

        @Override
        public void onAdDismiss(String key) {
            // A clicked ad leaves the app open
            if (!ads_inter_clicked) {
                // Received is cleared before exiting, so any later exit check does not treat this
                // ad as still pending.
                ads_inter_recieved = false;
                System.err.println("ZHAOYI adview inter onAdDismiss");
                canExit = true;
                appExit();
            }
        }

        @Override
        public void onAdRecieved(String key) {
            // A received ad makes showExitInstlAds keep the app open until this listener sees the
            // dismissal.
            ads_inter_recieved = true;
            System.err.println("ZHAOYI adview inter onAdRecieved");
        }
    };

    /**
     * GDT callbacks only log loading results; exiting happens only when the shown ad is closed.
     */
    private AbstractInterstitialADListener ads_gdt_full_listener = new AbstractInterstitialADListener() {
        @Override
        public void onNoAD(AdError error) {
            // The error code and message come from the AdError the SDK passes in.
            Log.i("GDT", String.format("GDT LoadInterstitialAd Fail, error code: %d, error msg: %s",
                    error.getErrorCode(), error.getErrorMsg()));
        }

        @Override
        public void onADReceive() {
            Log.i("GDT", "GDT onADReceive");
        }

        @Override
        public void onADClosed() {
            Log.i("GDT", "GDT onADRClosed");
            canExit = true;
            appExit();
        }
    };

    /**
     * Static AdView init configuration. It is built by initAds only when ADS_ADVIEW_TURN_ON is set
     * and is then given to AdViewInstlManager.init in the constructor.
     */
    public static InitConfiguration adviewInitConfig = null;

    /**
     * Probes the host's Resources and logs the result. Any Throwable is caught and logged under a
     * Play services tag, and 0 is returned in every case.
     */
    private int test() {
        System.err.println("ZHAOYI 1");
        System.err.println("ZHAOYI " + this);
        System.err.println("ZHAOYI " + activity);

        try {
            System.err.println("ZHAOYI 2");
            Resources resources = activity.getResources();
            System.err.println("ZHAOYI resources: " + resources);
        } catch (Throwable e) {
            System.out.println("ZHAOYI exception: " + this);
            Log.e(
                    "GooglePlayServicesUtil",
                    "The Google Play services resources were not found. Check your project configuration to ensure that the resources are included.");
        }

        System.out.println("ZHAOYI 2");
        return 0;
    }

    /**
     * Pull-parses an XML asset and acts only on the publish_market_name element; all other events
     * are skipped. The text "GooglePlay" gives the GooglePlay market type; any other value, such
     * as "googleplay" or another store's name, gives Other. If the file is missing or malformed,
     * the exception is printed and both settings keep their earlier values.
     */
    private void readXmlConfig(String configFilePath) {
        InputStream is = null;
        try {
            is = activity.getAssets().open(configFilePath);

            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("publish_market_name".equals(parser.getName())) {
                            // nextText leaves the parser on the element's END_TAG, so the
                            // parser.next() at the bottom of the loop moves past it.
                            AdsSettings.AppPublishMarketName = parser.nextText();
                            // The comparison is exact and case-sensitive; checkVersion later uses
                            // this type to decide how strict the upgrade rule is.
                            AdsSettings.AdsPublishMarket = "GooglePlay".equals(AdsSettings.AppPublishMarketName)
                                    ? AdsSettings.AdsPublishMarketType.AdsPublishMarket_GooglePlay
                                    : AdsSettings.AdsPublishMarketType.AdsPublishMarket_Other;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = parser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing in finally releases the asset stream even when parsing throws; a failure
                // to close is only printed.
                if (is != null) is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int debug() {
        return 0;
    }

    /**
     * Must run before getWebserviceData and checkVersion: it sets the market type that
     * checkVersion reads and creates adsPreference, which the later steps and appExit use without
     * a null check.
     */
    private void initPreference() {
        /* Init preference */
        readXmlConfig("metadata.xml");

        /* Init webservice */
        adsPreference = new AdsManagerPreference(activity);
        // Stored app details are loaded only when preferences are enabled; the URL list below is
        // built either way.
        if (AdsSettings.EnablePreference) {
            adsPreference.getAppDetails();
        }

        /* Add retrieved application URL in previous version into pre list */
        adsPreference.retrievePreferenceAppURL();

        // Configured upgrade URLs are added after the stored ones. This order decides which parsed
        // answer checkVersion picks first.
        for (String url: AdsSettings.AppUpgradeURLs) {
            adsPreference.addAppWebserviceURL(url);
        }
    }

    /**
     * Created in initPreference; it stays null until then, which is why debugPrintStatus checks
     * for null on its first call.
     */
    private AdsManagerPreference adsPreference;
    /**
     * One entry per webservice URL, in preference-list order. It stays empty when EnableWebservice
     * is false, and then checkVersion counts the run as a webservice failure.
     */
    ArrayList<AdsWebservice> webServices;

    /**
     * Retrieve data from webservice
     */
    private void getWebserviceData() {

        final ArrayList<String> all_app_webservice_urls = adsPreference.getAppWebserviceURL();

        try {
            // Every thread is started before any join, so the requests run at the same time and
            // the total wait is not the sum of their times.
            for (String webserviceURL: all_app_webservice_urls) {
                AdsWebservice webservice = new AdsWebservice(webserviceURL, AdsSettings.AdsAppID, activity);
                webServices.add(webservice);
                webservice.start();
            }

            // The app's UI thread waits for the answers WEBSERVICE_WAIT_MILLIS at most in all
            final long WEBSERVICE_WAIT_MILLIS = 3000;
            // All joins share one deadline. For example, if the first service takes 2500 ms, the
            // second gets join(500), and any thread reached after the deadline gets join(1).
            // Math.max keeps the timeout at least 1 because join(0) would wait with no limit.
            long deadline = System.currentTimeMillis() + WEBSERVICE_WAIT_MILLIS;
            for (AdsWebservice webservice: webServices) {
                webservice.join(Math.max(1, deadline - System.currentTimeMillis()));
            }

        } catch (InterruptedException e) {
            // An interrupt ends the waiting early. Threads still running are left alone, and their
            // data may not be parsed yet when checkVersion reads it.
            e.printStackTrace();
        }

    }
    /**
     * Must be called on a thread with a Looper (new Handler needs one), after the host's content
     * view is set: each configured layout id must resolve, or setVisibility throws. Construction
     * blocks until the webservice wait, version check and ad setup are done.
     */
    public AdsManager(Activity act) {
        verionChecked = false;
        // Lifts all StrictMode checks for the calling thread, which then does blocking work here,
        // such as the webservice joins and the upgrade URL checks.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        activity = act;
        isReadyShowExitInstAds = false;
        canExit=false;
        // Clears the upgrade-ready flag before any check can set it again on this run.
        AdsSettings.AdsReadyToUpdate = false;
        /* Webservice data */
        webServices = new ArrayList<AdsWebservice>();
        // Logs the banner vendor bitmask before any of the checks that follow.
        AdsLib.PRINT_LOG(AdsLib.AdsLogLevel.DEBUG, "ADS_PUBLISH_ENABLE_BANNER_ADS: " + AdsSettings.ADS_PUBLISH_ENABLE_BANNER_ADS);
        /* Init preference */
        debugPrintStatus("Before webservice");
        // Preference setup comes first because the webservice fetch iterates the URL list it
        // builds.
        initPreference();
        /* Retrieve data */
        if (AdsSettings.EnableWebservice) {
            getWebserviceData();
        }
        /* Verify version */
        checkVersion();
        /* Check to show ads */
        AdsShowCheck();
        // Set only after checkVersion and AdsShowCheck have run, so readers of this flag see the
        // final show flags.
        verionChecked = true;
        debugPrintStatus("After webservice");
        // initAds must come before the interstitial setup below, because the AdView branch passes
        // adviewInitConfig to init.
        initAds();
        if (AdsSettings.AdsShowAllBanner) {
            initCustomBanner();
        }

        if (AdsSettings.AdsShowAllBanner) {
        	// The random pick is uniform over every enum constant, AdsLayoutPage_Random included.
        	// A Random result passes the non-null checks but matches none of the page-specific
        	// vendor branches.
        	if (AdsSettings.AdsLayoutPageType == AdsSettings.AdsLayoutPage.AdsLayoutPage_Random){
        		AdsSettings.AdsLayoutPage[] allAdsLayoutPage = AdsSettings.AdsLayoutPage.values();
        		adsLayoutPage = allAdsLayoutPage[new Random().nextInt(allAdsLayoutPage.length)];
        	} else {
        		adsLayoutPage = AdsSettings.AdsLayoutPageType;
        	}
        }

        // Bound to the Looper of the thread running the constructor.
        adsHandler = new Handler();
        // determine layout
        if(AdsConductor.conductor_ads_place_1_layout!=-1) {
            // A -1 id means the placement is not configured. Otherwise the view is looked up in
            // the host, made visible and enabled.
            ads_place_1_layout = (LinearLayout) act
                    .findViewById(AdsConductor.conductor_ads_place_1_layout);
            ads_place_1_layout.setVisibility(View.VISIBLE);
            ads_place_1_layout.setEnabled(true);
        }
        if(AdsConductor.conductor_ads_place_2_layout!=-1) {
            ads_place_2_layout = (LinearLayout) act
                    .findViewById(AdsConductor.conductor_ads_place_2_layout);
            ads_place_2_layout.setVisibility(View.VISIBLE);
            ads_place_2_layout.setEnabled(true);
        }
        if(AdsConductor.conductor_ads_place_3_layout!=-1) {
            ads_place_3_layout = (LinearLayout) act
                    .findViewById(AdsConductor.conductor_ads_place_3_layout);
            ads_place_3_layout.setVisibility(View.VISIBLE);
            ads_place_3_layout.setEnabled(true);
        }
        if(AdsConductor.conductor_ads_place_4_layout!=-1) {
            ads_place_4_layout = (LinearLayout) act
                    .findViewById(AdsConductor.conductor_ads_place_4_layout);
            ads_place_4_layout.setVisibility(View.VISIBLE);
            ads_place_4_layout.setEnabled(true);
        }
        if(AdsConductor.conductor_ads_place_5_layout!=-1) {
            ads_place_5_layout = (LinearLayout) act
                    .findViewById(AdsConductor.conductor_ads_place_5_layout);
            ads_place_5_layout.setVisibility(View.VISIBLE);
            ads_place_5_layout.setEnabled(true);
        }
        if(AdsConductor.conductor_ads_place_6_layout!=-1) {
            ads_place_6_layout = (LinearLayout) act
                    .findViewById(AdsConductor.conductor_ads_place_6_layout);
            ads_place_6_layout.setVisibility(View.VISIBLE);
            ads_place_6_layout.setEnabled(true);
        }
        if(AdsConductor.conductor_ads_place_7_layout!=-1) {
            ads_place_7_layout = (LinearLayout) act
                    .findViewById(AdsConductor.conductor_ads_place_7_layout);
            ads_place_7_layout.setVisibility(View.VISIBLE);
            ads_place_7_layout.setEnabled(true);
        }

        // Only this object's references are dropped here; the views shown above stay visible and
        // enabled. The null layouts and page then make every banner branch below skip.
        if (!AdsSettings.AdsShowAllBanner) {
            adsLayoutPage = null;
            ads_place_1_layout = null;
            ads_place_2_layout = null;
            ads_place_3_layout = null;
            ads_place_4_layout = null;
            ads_place_5_layout = null;
            ads_place_6_layout = null;
            ads_place_7_layout = null;
        }


        //Ads view loading
        boolean loadAdMob = true, loadMogo = true, loadAdView = true, loadAdWO = true, loadBaiDu = true, loadDomob = true, loadYouMi = true, loadADChina = true, loadGDT = true, loadMM = true, loadO2O = true, loadVpon = true, loadInMobi = true;

        // Each vendor constant is tested as a bit in the banner mask. For example, if the mask has
        // the AdMob bit set, loadAdMob is true whatever the other bits are.
        loadMogo = (AdsSettings.ADS_PUBLISH_ENABLE_BANNER_ADS & AdsSettings.AdsVendor_Mogo) != 0;
        loadAdView = (AdsSettings.ADS_PUBLISH_ENABLE_BANNER_ADS & AdsSettings.AdsVendor_AdView) != 0;
        loadYouMi = (AdsSettings.ADS_PUBLISH_ENABLE_BANNER_ADS & AdsSettings.AdsVendor_Youmi) != 0;
        loadADChina = (AdsSettings.ADS_PUBLISH_ENABLE_BANNER_ADS & AdsSettings.AdsVendor_Adchina) != 0;

        // ID_ADMOB: for BANNER AD
        loadAdMob = (AdsSettings.ADS_PUBLISH_ENABLE_BANNER_ADS & AdsSettings.AdsVendor_AdMob) != 0;
        loadAdWO = (AdsSettings.ADS_PUBLISH_ENABLE_BANNER_ADS & AdsSettings.AdsVendor_Adwo) != 0;
        loadBaiDu = (AdsSettings.ADS_PUBLISH_ENABLE_BANNER_ADS & AdsSettings.AdsVendor_Baidu) != 0;
        loadDomob = (AdsSettings.ADS_PUBLISH_ENABLE_BANNER_ADS & AdsSettings.AdsVendor_Domob) != 0;
        loadGDT = (AdsSettings.ADS_PUBLISH_ENABLE_BANNER_ADS & AdsSettings.AdsVendor_Gdt) != 0;
        loadInMobi = (AdsSettings.ADS_PUBLISH_ENABLE_BANNER_ADS & AdsSettings.AdsVendor_Inmobi) != 0;
        loadMM = (AdsSettings.ADS_PUBLISH_ENABLE_BANNER_ADS & AdsSettings.AdsVendor_MM) != 0;
        loadO2O = (AdsSettings.ADS_PUBLISH_ENABLE_BANNER_ADS & AdsSettings.AdsVendor_O2O) != 0;
        loadVpon = (AdsSettings.ADS_PUBLISH_ENABLE_BANNER_ADS & AdsSettings.AdsVendor_Smartmad) != 0;
        loadVpon = (AdsSettings.ADS_PUBLISH_ENABLE_BANNER_ADS & AdsSettings.AdsVendor_Vpon) != 0;

        // MOGO
        if (AdsSettings.ADS_MOGO_TURN_ON && loadMogo && ads_place_1_layout != null) {
        }
        // In verify mode, places 2 and 3 each get a blank TextView, and only when both layouts
        // exist.
        if ((AdsSettings.ADS_PUBLISH_MODE == AdsSettings.AdsPublishMode.AdsVendor_Verify) && ads_place_2_layout != null && ads_place_3_layout != null) {
            TextView adText = new TextView(act);
            adText.setText(" ");
            ads_place_2_layout.addView(adText);
            TextView adText1 = new TextView(act);
            adText1.setText(" ");
            ads_place_3_layout.addView(adText1);
        }
        // Baidu
        if (AdsSettings.ADS_BAIDU_TURN_ON && loadBaiDu && (adsLayoutPage == AdsSettings.AdsLayoutPage.AdsLayoutPage_1)) {
        }
        // InMobi
        if (AdsSettings.ADS_INMOBI_TURN_ON && loadInMobi && adsLayoutPage != null) {
            try {
                // banner size in pixels
                float density = act.getResources().getDisplayMetrics().density;
                // Converts 320x50 dp to pixels, rounded to nearest. At density 1.5 this gives
                // 480.5 → 480 and 75.5 → 75; at density 2.625 it gives 840.5 → 840 and 131.75 →
                // 131.
                int bannerWidth = (int) (320 * density + 0.5f);
                int bannerHeight = (int) (50 * density + 0.5f);

                LinearLayout.LayoutParams adLayout = new LinearLayout.LayoutParams(
                        bannerWidth, bannerHeight);

                // The SDK is started with the configured account id before the banner is created.
                InMobiSdk.init(act, AdsSettings.PUBLISH_ID_INMOBI);
                try {
                    Long.parseLong(AdsSettings.PUBLISH_PLACEMENT_ID_INMOBI);
                } catch (Exception e) {
                }
                ads_inmobi_view = new InMobiBanner(act, 0L);
                ads_inmobi_view.setLayoutParams(adLayout);

                // The banner is placed in the top layout in verify mode and in place 2 in release
                // mode. In any other mode it is not added but is still loaded.
                if (AdsSettings.ADS_PUBLISH_MODE == AdsSettings.AdsPublishMode.AdsVendor_Verify
                        && ads_game_top_layout != null) {
                    ads_game_top_layout.addView(ads_inmobi_view);
                } else if (AdsSettings.ADS_PUBLISH_MODE == AdsSettings.AdsPublishMode.AdsVendor_Release
                        && ads_place_2_layout != null) {
                    ads_place_2_layout.addView(ads_inmobi_view);
                }

                // Start loading the ad.
                ads_inmobi_view.load();
            } catch (InflateException e) {
                // Only these three exception types are caught and printed; any other exception
                // from the banner setup leaves the constructor.
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
        // AdWO
        if (AdsSettings.ADS_ADWO_TURN_ON && loadAdWO && adsLayoutPage != null) {
        }

        // Domob
        if (AdsSettings.ADS_DOMOB_TURN_ON && loadDomob && adsLayoutPage != null) {
        }

        // Admob
        if (AdsSettings.ADS_ADMOB_TURN_ON && loadAdMob
                && adsLayoutPage != null) {
        }


        // Adchina
        if (AdsSettings.ADS_ADCHINA_TURN_ON && loadADChina
                && adsLayoutPage==AdsSettings.AdsLayoutPage.AdsLayoutPage_2) {
        }


        // MM
        if (AdsSettings.ADS_MM_TURN_ON && loadMM
                && adsLayoutPage==AdsSettings.AdsLayoutPage.AdsLayoutPage_2){
        }

        // AdView
        if (AdsSettings.ADS_EXIT_INTERSTITIAL == AdsSettings.AdsVendor_AdView && AdsSettings.AdsShowIntAds) {
            // At most one exit interstitial is prepared, chosen by ADS_EXIT_INTERSTITIAL, and only
            // while AdsShowIntAds is true, a flag AdsShowCheck may have cleared. MobFox is not
            // prepared here; showExitInstlAds creates it at exit time.
            System.out.println("ZHAOYI init adview int start\n");
            // The manager is initialised with adviewInitConfig, then asked for an ad. The results
            // reach adview_intstl_listener and set the received and clicked flags.
            AdViewInstlManager.getInstance(activity).init(adviewInitConfig, AdsSettings.PUBLISH_ID_ADVIEW_KEYSET);
            AdViewInstlManager.getInstance(activity).requestAd(activity, AdsSettings.PUBLISH_ID_ADVIEW, adview_intstl_listener);
            System.out.println("ZHAOYI init adview int end\n");
        }
        // MOGO:
        else if (AdsSettings.ADS_EXIT_INTERSTITIAL == AdsSettings.AdsVendor_Mogo && AdsSettings.AdsShowIntAds) {
        }
        // AdMob:
       else if (AdsSettings.ADS_EXIT_INTERSTITIAL == AdsSettings.AdsVendor_AdMob && AdsSettings.AdsShowIntAds) {
            System.err.println("ZHAOYI admob inter start");
            // FORCE_TEST_ADS chooses the test app id and test ad unit instead of the published
            // ones.
            if (!AdsSettings.FORCE_TEST_ADS) {
                MobileAds.initialize(activity, AdsSettings.PUBLISH_APP_ID_ADMOB);
                admobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(
                        activity);
                admobInterstitialAd.setAdUnitId(AdsSettings.PUBLISH_ID_INTERSTITIAL_ADMOB);
            } else {
                MobileAds.initialize(activity, AdsSettings.PUBLISH_TST_APP_ID_ADMOB);
                admobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(
                        activity);
                admobInterstitialAd.setAdUnitId(AdsSettings.PUBLISH_TEST_ID_INTERSTITIAL_ADMOB);
            }

            // The interstitial object was just created, so it is neither loading nor loaded and a
            // load always starts here.
            if (!admobInterstitialAd.isLoading() && !admobInterstitialAd.isLoaded()) {
                AdRequest requestAdmob = null;
                if (!AdsSettings.FORCE_TEST_ADS) {
                    requestAdmob = new AdRequest.Builder().build();
                } else {
                    // In test mode the request is tied to the configured test device id.
                    requestAdmob = new AdRequest.Builder().addTestDevice(AdsSettings.ADMOB_TEST_DEVICE_ID).build();

                }
                admobInterstitialAd.loadAd(requestAdmob);
                System.err.println("ZHAOYI admob inter loadAd");
            }

            // onAdClosed calls appExit with the latch as it is, while a failed load exits only if
            // an exit was already requested. A load that finishes after an exit request is shown
            // at once, so a slow ad still appears before the app closes.
            admobInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    System.err.println("ZHAOYI admob inter 3 exit");
                    appExit();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    System.err.println("ZHAOYI admob inter 4 failed to load: " + errorCode);
                    if (canExit) {
                        appExit();
                    }
                }

                @Override
                public void onAdLoaded() {
                    System.err.println("ZHAOYI admob inter onAdLoaded");
                    if(canExit) {
                        System.err.println("ZHAOYI admob inter show");
                        admobInterstitialAd.show();
                    }
                }
            });


        }
        //adwo
        else if (AdsSettings.ADS_EXIT_INTERSTITIAL == AdsSettings.AdsVendor_Adwo && AdsSettings.AdsShowIntAds) {
        }
        // Gdt: INTERSTITIAL
        else if (AdsSettings.ADS_EXIT_INTERSTITIAL == AdsSettings.AdsVendor_Gdt && AdsSettings.AdsShowIntAds) {
            // An existing GDT object is reused, and its listener is set again before each load.
            if (gdtInterstitialAd == null) {
                gdtInterstitialAd = new InterstitialAD(activity,
                        AdsSettings.PUBLISH_APP_ID_GDT, AdsSettings.PUBLISH_INT_SLOT_ID_GDT);
            }
            System.err.println("ZHAOYI gdt load");
            gdtInterstitialAd.setADListener(ads_gdt_full_listener);
            gdtInterstitialAd.loadAD();
        }
    }

    /**
     * Keeps ads off for a while after installation. With AppAdsDelayDays = 3, all three show flags
     * are cleared until 3 × 86,400,000 ms after the first install time. A delay of 0 skips the
     * check. This method only ever turns flags off, never on.
     */
    private void AdsShowCheck() {
        Calendar calendar = Calendar.getInstance();

        long todayTicks = calendar.getTimeInMillis();

        // The first install time must use the same millisecond epoch as Calendar.getTimeInMillis,
        // since the two are compared directly.
        long _AppPublishDateTicks = AdsSettings._AppFirstInstalledDateTime
                + AdsSettings.AppAdsDelayDays * DateUtils.DAY_IN_MILLIS;

        if (AdsSettings.AppAdsDelayDays != 0
                && todayTicks < _AppPublishDateTicks) {
            AdsSettings.AdsShowAllBanner = false;
            AdsSettings.AdsShowTopBanner = false;
            AdsSettings.AdsShowIntAds = false;
        }
    }

    public void initCustomBanner() {


    }

    /**
     * Builds a text snapshot of the settings, stored URLs and webservice results, writes it to the
     * log and stores it in debugData. getLocalAddress must return at least two entries. On the
     * first call adsPreference is still null and webServices is empty, so those sections stay
     * empty.
     */
    private void debugPrintStatus(String logLevelMsg) {
        ArrayList<String> dev_info = AdsLib.getLocalAddress();
        String debug_data_web = "";

        debug_data_web = "Current Ads Version: " + AdsSettings.AdsVersion
                + " BuildTime: 2019-01-20 14:14:42\r\n";
        debug_data_web = debug_data_web + "Device: " + AdsLib.getDeviceName()
                + "\r\n";
        debug_data_web = debug_data_web + " IP: " + dev_info.get(0) + " MAC: "
                + dev_info.get(1) + "\r\n";
        debug_data_web = debug_data_web + "==DEBUG WEBSERVICE DATA - "
                + logLevelMsg + ": ==\r\n";
        debug_data_web = debug_data_web + "AdsLayoutPageType: "
                + AdsSettings.AdsLayoutPageType + "\r\n";
        debug_data_web = debug_data_web + "AdsShowAllBanner: "
                + AdsSettings.AdsShowAllBanner + "\r\n";
        debug_data_web = debug_data_web + "AdsAppID: "
                + AdsSettings.AdsAppID + "\r\n";
        debug_data_web = debug_data_web + "AdsPackgeName: "
                + AdsSettings.AdsPackgeName + "\r\n";
        debug_data_web = debug_data_web + "AdsAppName: "
                + AdsSettings.AdsAppName + "\r\n";
        debug_data_web = debug_data_web + "AdsVersion: "
                + AdsSettings.AdsVersion + "\r\n";
        debug_data_web = debug_data_web + "ADS_PUBLISH_ENABLE_BANNER_ADS: "
                + AdsSettings.ADS_PUBLISH_ENABLE_BANNER_ADS + "\r\n";
        debug_data_web = debug_data_web + "ADS_PUBLISH_ENABLE_TOP_ADS: "
                + AdsSettings.ADS_PUBLISH_ENABLE_TOP_ADS + "\r\n";
        debug_data_web = debug_data_web + "ADS_PUBLISH_ENABLE_INT_ADS: "
                + AdsSettings.ADS_PUBLISH_ENABLE_INT_ADS + "\r\n";

        debug_data_web = debug_data_web + "ADS_MOGO_TURN_ON: "
                + AdsSettings.ADS_MOGO_TURN_ON + " PUBLISH_ID_MOGO: "
                + AdsSettings.PUBLISH_ID_MOGO + "\r\n";
        debug_data_web = debug_data_web + "ADS_ADMOB_TURN_ON: "
                + AdsSettings.ADS_ADMOB_TURN_ON + " AdsPackageName_Admob: " + AdsSettings.AdsPackageName_Admob + " PUBLISH_ID_ADMOB: "
                + AdsSettings.PUBLISH_ID_ADMOB + " PUBLISH_ID_INTERSTITIAL_ADMOB: " + AdsSettings.PUBLISH_ID_INTERSTITIAL_ADMOB + "\r\n";
        debug_data_web = debug_data_web + "ADS_BAIDU_TURN_ON: "
                + AdsSettings.ADS_BAIDU_TURN_ON + " AdsPackageName_Baidu: " + AdsSettings.AdsPackageName_Baidu + " PUBLISH_APP_ID_BAIDU: "
                + AdsSettings.PUBLISH_APP_ID_BAIDU + " PUBLISH_APP_SEC_BAIDU: "
                + AdsSettings.PUBLISH_APP_SEC_BAIDU + " PUBLISH_APP_PLACEID_BAIDU: " + AdsSettings.PUBLISH_APP_PLACEID_BAIDU + "\r\n";
        debug_data_web = debug_data_web + "ADS_ADWO_TURN_ON: "
                + AdsSettings.ADS_ADWO_TURN_ON + " AdsPackageName_Adwo: " + AdsSettings.AdsPackageName_Adwo + " PUBLISH_ID_ADWO: "
                + AdsSettings.PUBLISH_ID_ADWO + " PUBLISH_ID_INTERSTITIAL_ADWO: " + AdsSettings.PUBLISH_ID_INTERSTITIAL_ADWO + "\r\n";
        debug_data_web = debug_data_web + "ADS_DOMOB_TURN_ON: "
                + AdsSettings.ADS_DOMOB_TURN_ON + " AdsPackageName_Domob: " + AdsSettings.AdsPackageName_Domob + " PUBLISH_ID_DOMOB: "
                + AdsSettings.PUBLISH_ID_DOMOB + " PUBLISH_SPACE_ID_DOMOB: " + AdsSettings.PUBLISH_SPACE_ID_DOMOB + "\r\n";
        debug_data_web = debug_data_web + "ADS_YOUMI_TURN_ON: "
                + AdsSettings.ADS_YOUMI_TURN_ON + " AdsPackageName_Youmi: " + AdsSettings.AdsPackageName_Youmi + " PUBLISH_ID_YOUMI: "
                + AdsSettings.PUBLISH_ID_YOUMI + " PUBLISH_SECRET_ID_YOUMI: "
                + AdsSettings.PUBLISH_SECRET_ID_YOUMI + "\r\n";
        debug_data_web = debug_data_web + "ADS_INMOBI_TURN_ON: "
                + AdsSettings.ADS_INMOBI_TURN_ON + " AdsPackageName_Inmobi: " + AdsSettings.AdsPackageName_Inmobi + " PUBLISH_ID_INMOBI: "
                + AdsSettings.PUBLISH_ID_INMOBI + " PUBLISH_PLACEMENT_ID_INMOBI: "
                + AdsSettings.PUBLISH_PLACEMENT_ID_INMOBI +
                " PUBLISH_INT_PUBLISHMENT_ID_INMOBI: "+ AdsSettings.PUBLISH_INT_PLACEMENT_ID_INMOBI+"\r\n";
        debug_data_web = debug_data_web + "ADS_GDT_TURN_ON: "
                + AdsSettings.ADS_GDT_TURN_ON + " AdsPackageName_GDT: " + AdsSettings.AdsPackageName_GDT + " PUBLISH_APP_ID_GDT: "
                + AdsSettings.PUBLISH_APP_ID_GDT + " PUBLISH_BANNER_SLOT_ID_GDT: " +
                AdsSettings.PUBLISH_BANNER_SLOT_ID_GDT +
                " PUBLISH_INT_SLOT_ID_GDT: " + AdsSettings.PUBLISH_INT_SLOT_ID_GDT +"\r\n";
        debug_data_web = debug_data_web + "ADS_ADCHINA_TURN_ON:"
                + AdsSettings.ADS_ADCHINA_TURN_ON + " AdsPackageName_Adchina: " + AdsSettings.AdsPackageName_Adchina + " PUBLISH_ID_ADCHINA: " + AdsSettings.PUBLISH_ID_ADCHINA + "\r\n";
        debug_data_web = debug_data_web + "ADS_O2O_TURN_ON: "
                + AdsSettings.ADS_O2O_TURN_ON + " AdsPackageName_O2O: " + AdsSettings.AdsPackageName_O2O + " PUBLISH_ID_O2O: "
                + AdsSettings.PUBLISH_ID_O2O + "\r\n";

        debug_data_web = debug_data_web + "ADS_MOBFOX_TURN_ON: "
                + AdsSettings.ADS_MOBFOX_TURN_ON + " AdsPackageName_MobFox: " + AdsSettings.AdsPackageName_MobFox + " PUBLISH_ID_MOBFOX: "
                + AdsSettings.PUBLISH_ID_MOBFOX + "\r\n";
        debug_data_web = debug_data_web + "-------\r\n";

        // Retrieve stored appURL saved before
        debug_data_web = debug_data_web + "--All stored URLs--\r\n";
        // Only the header and settings go out as one log entry here; each URL and the webservice
        // section are logged separately below, while debugData collects everything.
        AdsLib.PRINT_LOG(AdsLib.AdsLogLevel.DEBUG, debug_data_web);
        if (adsPreference != null) {
            for (String url: adsPreference.getAppWebserviceURL()) {
                AdsLib.PRINT_LOG(AdsLib.AdsLogLevel.DEBUG, url);
                debug_data_web = debug_data_web + url + "\r\n";
            }
        }

        // Webservice data
        AdsLib.PRINT_LOG(AdsLib.AdsLogLevel.DEBUG, "--Webservice data--");
        debug_data_web = debug_data_web + "--Webservice data--\r\n";
        for (AdsWebservice webService: webServices) {
            AdsLib.PRINT_LOG(AdsLib.AdsLogLevel.DEBUG, "--- Webservice URL data: " + webService.webservice_url);
            debug_data_web = debug_data_web + "--- Webservice URL data: " + webService.webservice_url + "\r\n";
            // Each service's data is printed whether it was parsed or not, so a failed or
            // timed-out service still shows in the snapshot.
            debug_data_web = debug_data_web + webService.webServiceData.print();
            debug_data_web = debug_data_web + "\r\n";
        }

        debugData = debug_data_web;
    }

    /**
     * The first parsed answer, in list order, is used. No parsed answer increments the stored fail
     * count; any parsed answer resets it to 0 and writes its app details. The preference details
     * are written on both paths. An upgrade is considered only when the answer asks for one with a
     * higher version; AdsVersion must then parse as a double, or the NumberFormatException leaves
     * the constructor.
     */
    private void checkVersion() {
        AdsWebserviceData webServiceData = null;
        for (AdsWebservice wService: webServices) {
            if (wService.webServiceData.parsed) {
                webServiceData = wService.webServiceData;
                break;
            }
        }
        final int WEBSERVICE_FAIL_TIMES_THRESHOLD = 10;

        /* Check to detect upgrade */
        if (webServiceData == null) { /* Webservice fail */
            if (adsPreference.getWebserviceFailCount() > WEBSERVICE_FAIL_TIMES_THRESHOLD) {
            }

            /* Webservice failed, increment fail count */
            adsPreference.incrWebserviceFailCount();
        }

        // A single parsed answer is enough to reset the count, even if every other service failed.
        if (webServiceData != null) {
            /* Retrieve data from webservice succesfully, reset fail count */
            adsPreference.setWebserviceFailCount(0); /* Reset fail count */
            /* Save to memory */
            webServiceData.writeAppDetails();
        }

        if (adsPreference != null) {
            // Runs after the webservice data step and also when all services failed.
            adsPreference.writeAppDetails();
        }

        /* Version manager */
        if ((webServiceData != null)
                && webServiceData.need_update
                && (webServiceData.upgrade_version > Double.parseDouble(AdsSettings.AdsVersion))) {
            // On Google Play only a forced update opens the prompt; other markets open it whenever
            // an update is needed. For example, with need_update true, force_update false and
            // version 2.1 against AdsVersion "2.0", Google Play shows no prompt but another market
            // does.
            boolean upgrade = false;
            if (AdsSettings.AdsPublishMarket == AdsSettings.AdsPublishMarketType.AdsPublishMarket_GooglePlay)
                upgrade = webServiceData.force_update;
            else
                upgrade = webServiceData.need_update;
            if (upgrade == true) {
                String update_url = null;
                // The first download URL that WVersionManager.exists accepts is used; later URLs
                // are not checked.
                for (String durl: webServiceData.download_url_arraylist) {
                    boolean isExist = WVersionManager.exists(durl);
                    if (isExist) {
                        update_url = durl;
                        break;
                    }
                }

                if (update_url != null && update_url != "") {
                    /*
                     * The updateUrl is the first url that is ready to download.
                     */
                    WVersionManager versionManager = new WVersionManager(activity);
                    versionManager.setVersionContentData(webServiceData);
                    versionManager.setUpdateUrl(update_url);
                    versionManager.setReminderTimer(AdsSettings.AppReminderTimer);
                    versionManager.setAppPackageName(webServiceData.app_package_name);
                    versionManager.setApkName(webServiceData.apk_name);
                    versionManager.setForceUpdate(webServiceData.force_update);
                    versionManager.myCheckVersion();
                }/* Upgrade url is invalid or empty */
            }
        } /* Webservice data is empty */

        if (AdsSettings.ADS_MOGO_TURN_ON) {

        }
    }

    /**
     * Builds the AdView configuration the constructor later uses for interstitial init. It must
     * run before that step, or init receives null.
     */
    private void initAds() {
        if (AdsSettings.ADS_ADVIEW_TURN_ON) {
            System.out.println("ZHAOYI initAds adview");
            adviewInitConfig = new InitConfiguration.Builder(activity).setUpdateMode(InitConfiguration.UpdateMode.EVERYTIME).setBannerCloseble(InitConfiguration.BannerSwitcher.CANCLOSED).setRunMode(InitConfiguration.RunMode.NORMAL).build();
        }
    }


    /**
     * show interstitial ads
     */
    public void showExitInstlAds() {
        // Shows the exit interstitial of the vendor in ADS_EXIT_INTERSTITIAL, or exits. A clicked
        // AdView ad or disabled interstitials arm the latch and call appExit first. Each vendor
        // branch then either exits now or leaves the exit to that vendor's close callback.
        int isInter = AdsSettings.ADS_EXIT_INTERSTITIAL;
        System.err.println("ZHAOYI XXX: INTER1:"+isInter+" gdt: "+AdsSettings.AdsVendor_Gdt+" AdsSettings.AdsShowIntAds :"+AdsSettings.AdsShowIntAds+ " ads_inter_clicked:"+ads_inter_clicked);
        if(ads_inter_clicked == true) {
            canExit = true;
            appExit();
        }

        if(AdsSettings.AdsShowIntAds != true) {
            canExit = true;
            appExit();
        }

        // AdMob arms the latch, calls show and calls appExit at once, so this branch ends the app
        // without waiting for a close callback.
        if (AdsSettings.ADS_EXIT_INTERSTITIAL == AdsSettings.AdsVendor_AdMob) {
            System.err.println("ZHAOYI admob exit INTER2 - "+admobInterstitialAd.isLoading()+" "+admobInterstitialAd.isLoaded());
            canExit = true;
            admobInterstitialAd.show();
            appExit();

        } else if (AdsSettings.ADS_EXIT_INTERSTITIAL == AdsSettings.AdsVendor_AdView ) {
            System.out.println("ZHAOYI show adview inter start");
            AdViewInstlManager.getInstance(activity).showAd(activity, AdsSettings.PUBLISH_ID_ADVIEW);
            System.out.println("ZHAOYI show adview inter stop");
            if(ads_inter_clicked == true) {
                canExit = true;
            } else if (ads_inter_recieved) {
                canExit = false;
            } else {
                System.out.println("ZHAOYI show adview inter ads_inter_recieved==false exit");
                canExit = true;
                appExit();
            }
        } else if (AdsSettings.ADS_EXIT_INTERSTITIAL == AdsSettings.AdsVendor_Mogo ||AdsSettings.ADS_EXIT_INTERSTITIAL == AdsSettings.AdsVendor_Adwo
                ||AdsSettings.ADS_EXIT_INTERSTITIAL == AdsSettings.AdsVendor_Youmi) {
        }
        else if (AdsSettings.ADS_EXIT_INTERSTITIAL == AdsSettings.AdsVendor_Gdt) {
            // GDT exits only through onADClosed, after the shown ad is closed.
            System.err.println("ZHAOYI 13: gdt inter ok");
            gdtInterstitialAd.show();
        } else if (AdsSettings.ADS_EXIT_INTERSTITIAL == AdsSettings.AdsVendor_MobFox) {
            // MobFox is created, loaded and shown at exit time; closing it goes through
            // mobfoxInterstitialAd, which exits.
            Interstitial mobfoxInterstitial = new Interstitial(activity,AdsSettings.PUBLISH_ID_MOBFOX);
            mobfoxInterstitial.setListener(mobfoxInterstitialAd);
            mobfoxInterstitial.load();
            mobfoxInterstitial.show();
            System.err.println("ZHAOYI 14: mobfox inter ok");
        } else {
            // For any other vendor, appExit runs with the latch as it is: if the latch is not
            // armed, the first call only arms it and a second call ends the app.
            appExit();
        }

    }

    /**
     * The webservice URLs are saved on every call, including calls that only arm the latch. On the
     * finishing path the extra activity is finished, then the host, and then the process is
     * killed. adsPreference must already exist, since it is used without a null check.
     */
    public void appExit() {
        /* Save webservice URLs in preference */
        adsPreference.saveAppWebserviceURL();
        System.out.println("ZHAOYI canExit: "+canExit);
        if (!canExit) {
            canExit = true;
        } else {
            if(extraActivity!=null)
                extraActivity.finish();
            activity.finish();
            Process.killProcess(Process.myPid());
        }
    }

    public void destroy() {

    }
    /**
     * Registers a second activity that appExit finishes before the host; a new call replaces the
     * earlier one, and null means none.
     */
    public void setExtraActivity(Activity activity){
        this.extraActivity = activity;
    }
}
