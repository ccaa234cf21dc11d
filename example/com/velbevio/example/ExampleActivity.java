/*
 * Builds its layout in code: a title TextView and two empty LinearLayouts carrying the ids that it
 * hands to AdsConductor. It then fills in AdsSettings and only afterwards creates AdsManager, so
 * the manager sees both the ids and the settings.
 */
package com.velbevio.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevio.ads_manager.AdsManager;
import com.velbevio.ads_manager.AdsSettings;
import com.velbevio.conductor.AdsConductor;

/**
 * An app's Activity that uses the library: its layout holds two ad places; it sets its settings,
 * starts AdsManager and shows the exit ad when the user leaves.
 */
public class ExampleActivity extends Activity {
    /**
     * These ids are assigned with setId. They must match the values given to AdsConductor in
     * onCreate, and Example finds the places by the same constants.
     */
    static final int AD_PLACE_1 = 0x7f0a0001;
    static final int AD_PLACE_2 = 0x7f0a0002;

    private AdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("Example app");
        layout.addView(text);
        for (int id : new int[] {AD_PLACE_1, AD_PLACE_2}) {
            LinearLayout place = new LinearLayout(this);
            place.setId(id);
            layout.addView(place);
        }
        setContentView(layout);

        AdsConductor.conductor_ads_place_1_layout = AD_PLACE_1;
        AdsConductor.conductor_ads_place_2_layout = AD_PLACE_2;
        AdsSettings.AdsAppID = "example_app";
        AdsSettings.AdsAppName = "Example app";
        AdsSettings.AdsPackgeName = "com.velbevio.example";
        AdsSettings.AdsVersion = "1.0";
        // The only upgrade URL is the local server that Example.run starts on port 8765.
        AdsSettings.AppUpgradeURLs = new String[] {"http://127.0.0.1:8765/"};
        AdsSettings.ADS_EXIT_INTERSTITIAL = AdsSettings.AdsVendor_AdMob;
        adsManager = new AdsManager(this);
    }

    /**
     * Does not call super, so the back key never finishes the Activity directly; showExitInstlAds
     * decides what happens.
     */
    @Override
    public void onBackPressed() {
        adsManager.showExitInstlAds();
    }
}
