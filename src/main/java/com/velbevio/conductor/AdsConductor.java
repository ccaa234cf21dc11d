package com.velbevio.conductor;

import com.velbevio.ads_manager.R;

/**
 * The resource ids the library reads. The app sets the ids of the ad places its layout has; a
 * place left at -1 is skipped.
 */
public class AdsConductor {
    public static int conductor_ads_place_1_layout = -1;
    public static int conductor_ads_place_2_layout = -1;
    public static int conductor_ads_place_3_layout = -1;
    public static int conductor_ads_place_4_layout = -1;
    public static int conductor_ads_place_5_layout = -1;
    public static int conductor_ads_place_6_layout = -1;
    public static int conductor_ads_place_7_layout = -1;

    /* The upgrade's download notification */
    public static int conductor_layout_noti = R.layout.noti;
    public static int conductor_status_icon = R.id.status_icon;
    public static int conductor_status_text = R.id.status_text;
    public static int conductor_status_progress = R.id.status_progress;
    public static int conductor_draw_app_icon = R.drawable.app_icon;
}
