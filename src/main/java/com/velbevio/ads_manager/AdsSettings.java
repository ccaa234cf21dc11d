/*
 * Every setting is a public static field, so the whole process shares one mutable copy and the
 * last writer wins. ExampleActivity shows the order: it assigns the app's id, name, package,
 * version, upgrade URLs and exit vendor, then constructs AdsManager. Vendor choices are int masks
 * built from the AdsVendor_ bits, and each vendor has an on switch and ids grouped below.
 * AdsWebservice adds to AppCustomAdsUpgradeURLs from its own thread.
 */
package com.velbevio.ads_manager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The library's settings. The app sets its own ids and URLs before it creates AdsManager; the
 * stored settings and the webservice data then overwrite them at start.
 */
public class AdsSettings {

    /**
     * AdsLayoutPage_Random is the third choice beside pages 1 and 2; the default below is
     * AdsLayoutPage_1.
     */
    public enum AdsLayoutPage {
        AdsLayoutPage_1, AdsLayoutPage_2, AdsLayoutPage_Random
    }

    public enum AdsPublishMode {
        AdsVendor_Verify, AdsVendor_Release
    }

    public enum AdsPublishMarketType {
        AdsPublishMarket_GooglePlay, AdsPublishMarket_Other
    }

    /* Ad vendors, one bit each */
    public static final int AdsVendor_Mogo = 1;
    /**
     * Each vendor is a distinct power of two, from 1 up to 1 << 14, fifteen in all, so a set of
     * vendors is their bitwise OR. For example, AdsVendor_AdMob | AdsVendor_Baidu is 2 | 32, which
     * is 34.
     */
    public static final int AdsVendor_AdMob = 1 << 1;
    public static final int AdsVendor_AdView = 1 << 2;
    public static final int AdsVendor_Adchina = 1 << 3;
    public static final int AdsVendor_Adwo = 1 << 4;
    public static final int AdsVendor_Baidu = 1 << 5;
    public static final int AdsVendor_Domob = 1 << 6;
    public static final int AdsVendor_Gdt = 1 << 7;
    public static final int AdsVendor_Inmobi = 1 << 8;
    public static final int AdsVendor_MM = 1 << 9;
    public static final int AdsVendor_MobFox = 1 << 10;
    public static final int AdsVendor_O2O = 1 << 11;
    public static final int AdsVendor_Smartmad = 1 << 12;
    public static final int AdsVendor_Vpon = 1 << 13;
    public static final int AdsVendor_Youmi = 1 << 14;

    /* The app */
    public static String AdsAppID = "";
    public static String AdsPackgeName = "";
    public static String AdsAppName = "";
    /**
     * AdsVersion is the only app field with a non-empty default; ExampleActivity sets it to the
     * same "1.0".
     */
    public static String AdsVersion = "1.0";
    public static String AppPublishMarketName = "";
    /**
     * Defaults to AdsPublishMarket_Other with an empty market name; AdsPublishMarket_GooglePlay is
     * the only other value.
     */
    public static AdsPublishMarketType AdsPublishMarket = AdsPublishMarketType.AdsPublishMarket_Other;

    /* Webservice and upgrade */
    public static boolean EnablePreference = true;
    public static boolean EnableWebservice = true;
    /**
     * Empty until the app assigns it; ExampleActivity replaces it with a single local URL.
     */
    public static String[] AppUpgradeURLs = {};
    /**
     * AdsWebservice.run adds each webservice_url from a parsed answer as a key with an empty
     * value, while synchronized on this map. A URL that repeats is therefore kept once, and any
     * other access has to take the same lock to stay ordered with those puts.
     */
    public static HashMap<String, String> AppCustomAdsUpgradeURLs = new HashMap<String, String>();
    public static int AppReminderTimer = 60;
    public static boolean AdsReadyToUpdate = false;

    /* When and where ads show */
    public static long _AppFirstInstalledDateTime = 0;
    public static int AppAdsDelayDays = 0;
    public static boolean AdsShowAllBanner = true;
    public static boolean AdsShowTopBanner = true;
    public static boolean AdsShowIntAds = true;
    public static AdsLayoutPage AdsLayoutPageType = AdsLayoutPage.AdsLayoutPage_1;
    /**
     * Release by default; AdsVendor_Verify is the only other value.
     */
    public static AdsPublishMode ADS_PUBLISH_MODE = AdsPublishMode.AdsVendor_Release;
    /* Vendor masks: all vendors enabled */
    public static int ADS_PUBLISH_ENABLE_BANNER_ADS = (1 << 15) - 1;
    public static int ADS_PUBLISH_ENABLE_TOP_ADS = (1 << 15) - 1;
    public static int ADS_PUBLISH_ENABLE_INT_ADS = (1 << 15) - 1;
    /**
     * A single vendor bit rather than a mask; ExampleActivity assigns the same AdsVendor_AdMob.
     */
    public static int ADS_EXIT_INTERSTITIAL = AdsVendor_AdMob;
    public static boolean FORCE_TEST_ADS = false;

    /* Vendors */
    public static boolean ADS_MOGO_TURN_ON = true;
    public static String PUBLISH_ID_MOGO = "";

    public static boolean ADS_ADMOB_TURN_ON = true;
    public static String AdsPackageName_Admob = "";
    public static String PUBLISH_APP_ID_ADMOB = "";
    public static String PUBLISH_ID_ADMOB = "";
    public static String PUBLISH_ID_INTERSTITIAL_ADMOB = "";
    public static String PUBLISH_TST_APP_ID_ADMOB = "";
    public static String PUBLISH_TEST_ID_INTERSTITIAL_ADMOB = "";
    public static String ADMOB_TEST_DEVICE_ID = "";

    public static boolean ADS_ADVIEW_TURN_ON = true;
    public static String PUBLISH_ID_ADVIEW = "";
    /**
     * An array of AdView keys, empty by default, kept beside the single PUBLISH_ID_ADVIEW.
     */
    public static String[] PUBLISH_ID_ADVIEW_KEYSET = {};

    public static boolean ADS_ADCHINA_TURN_ON = true;
    public static String AdsPackageName_Adchina = "";
    public static String PUBLISH_ID_ADCHINA = "";

    public static boolean ADS_INMOBI_TURN_ON = true;
    public static String AdsPackageName_Inmobi = "";
    public static String PUBLISH_ID_INMOBI = "";
    public static String PUBLISH_PLACEMENT_ID_INMOBI = "";
    public static String PUBLISH_INT_PLACEMENT_ID_INMOBI = "";
    public static String APP_DISPLAY_NAME_INMOBI = "";
    public static String APP_VER_INMOBI = "";

    public static boolean ADS_ADWO_TURN_ON = true;
    public static String AdsPackageName_Adwo = "";
    public static String PUBLISH_ID_ADWO = "";
    public static String PUBLISH_ID_INTERSTITIAL_ADWO = "";

    public static boolean ADS_O2O_TURN_ON = true;
    public static String AdsPackageName_O2O = "";
    public static String PUBLISH_ID_O2O = "";

    public static boolean ADS_YOUMI_TURN_ON = true;
    public static String AdsPackageName_Youmi = "";
    public static String PUBLISH_ID_YOUMI = "";
    public static String PUBLISH_SECRET_ID_YOUMI = "";

    public static boolean ADS_BAIDU_TURN_ON = true;
    public static String AdsPackageName_Baidu = "";
    public static String PUBLISH_APP_ID_BAIDU = "";
    public static String PUBLISH_APP_SEC_BAIDU = "";
    public static String PUBLISH_APP_PLACEID_BAIDU = "";

    public static boolean ADS_DOMOB_TURN_ON = true;
    public static String AdsPackageName_Domob = "";
    public static String PUBLISH_ID_DOMOB = "";
    public static String PUBLISH_SPACE_ID_DOMOB = "";

    public static boolean ADS_GDT_TURN_ON = true;
    public static String AdsPackageName_GDT = "";
    public static String PUBLISH_APP_ID_GDT = "";
    public static String PUBLISH_BANNER_SLOT_ID_GDT = "";
    public static String PUBLISH_INT_SLOT_ID_GDT = "";

    public static boolean ADS_MOBFOX_TURN_ON = true;
    public static String AdsPackageName_MobFox = "";
    public static String PUBLISH_ID_MOBFOX = "";

    public static boolean ADS_MM_TURN_ON = true;
}
