/*
 * Holds one set of ad configuration values (per-network on/off flags, ids and package names,
 * upgrade text, update and show flags, and two URL lists), all public fields that start at the
 * defaults declared here and are filled in from outside. print() renders the whole record as
 * multi-line text, logs it at DEBUG and returns it. writeAppDetails() pushes the values into the
 * static fields of AdsSettings. It skips any string that is null or at most two characters long
 * and any int still at -1, but always copies the turn-on flags. Because of that, call it only
 * after the fields are filled: on a fresh object it switches every copied network on and changes
 * nothing else.
 */
package com.velbevio.ads_manager.webservice;

import com.velbevio.ads_manager.AdsLib;
import com.velbevio.ads_manager.AdsSettings;

import java.util.ArrayList;

public class AdsWebserviceData {

	/*****************************************
	 * Public
	 *****************************************/
	public int id = 1;
	public long datetime = 0;
	/**
	 * -1 means "no value supplied" for this and the three ads_publish_enable fields below.
	 * writeAppDetails skips -1, so AdsSettings keeps its own value, while 0 or any other number is
	 * written through.
	 */
	public int ads_delay_days = -1;
	public int ads_publish_enable_banner_ads = -1;
	public int ads_publish_enable_top_ads = -1;
	public int ads_publish_enable_int_ads = -1;

	/**
	 * Within this class these two placeholder defaults are read only by print. writeAppDetails
	 * does not copy them into AdsSettings.
	 */
	public String app_package_name = "com.hp.name";
	public String apk_name = "apk.apk";
	/**
	 * The empty default fails the length check in writeAppDetails, so AdsSettings.AdsPackgeName
	 * stays as it was unless a value longer than two characters is set here.
	 */
	public String ads_package_name = "";

	/**
	 * Every turn_on flag defaults to true. writeAppDetails copies the copied flags without any
	 * check, so a network is switched on in AdsSettings unless this object explicitly sets its
	 * flag to false.
	 */
	public boolean mogo_turn_on = true;
	public String mogo_publish_id = "";

	public boolean admob_turn_on = true;
	public String admob_package_name = "";
	public String admob_app_id = "";
	public String admob_banner_id = "";
	public String admob_inter_id = "";

	public boolean adchina_turn_on = true;
	public String adchina_package_name = "";
	public String adchina_app_id = "";

	public boolean adwo_turn_on = true;
	public String adwo_package_name = "";
	public String adwo_app_id = "";
	public String adwo_inter_id = "";

	public boolean baidu_turn_on = true;
	public String baidu_package_name = "";
	public String baidu_app_id = "";
	public String baidu_app_sec = "";
	public String baidu_app_placeid = "";

	public boolean inmobi_turn_on = true;
	public String inmobi_package_name = "";
	public String inmobi_display_name = "";
	public String inmobi_app_ver = "";
	public String inmobi_app_id = "";
	public String inmobi_placement_app_id = "";
	public String inmobi_int_placement_app_id = "";

	public boolean duomeng_turn_on = true;
	public String duomeng_package_name = "";
	public String duomeng_app_id = "";
	public String duomeng_space_id = "";

	public boolean smartmad_turn_on = true;
	public String smartmad_package_name = "";

	public boolean youmi_turn_on = true;
	public String youmi_package_name = "";
	public String youmi_app_id = "";
	public String youmi_secret_id = "";

	public boolean mdotm_turn_on = true;
	public String mdotm_package_name = "";

	public boolean chartboost_turn_on = true;
	public String chartboost_package_name = "";

	public boolean gdt_turn_on = true;
	public String gdt_package_name = "";
	public String gdt_app_id = "";
	public String gdt_banner_slot_id = "";
	public String gdt_int_slot_id = "";

	public boolean mm_turn_on = true;
	public String mm_package_name = "";
	public String mm_app_id = "";
	public String mm_app_key = "";

	public boolean o2o_turn_on = true;
	public String o2o_package_name = "";
	public String o2o_app_id = "";

	public boolean mobfox_turn_on = true;
	public String mobfox_package_name = "";
	public String mobfox_publish_id = "";

	/**
	 * The upgrade and update fields below appear in print's output but are not passed to
	 * AdsSettings by writeAppDetails.
	 */
	public int upgrade_version = 1;
	public String upgrade_description = "";
	public String upgrade_description_zh = "";

	public boolean mogo_need_update = true;
	public boolean need_update = true;
	public boolean force_update = false;

	/**
	 * The show flags default to true and are kept here with the rest of the record. Of them, print
	 * reports only show_ads.
	 */
	public boolean show_ads = true;
	public boolean show_banner_ads = true;
	public boolean show_top_ads = true;
	public boolean show_int_ads = true;

	/**
	 * Both lists start empty rather than null, so print can iterate them without a null check.
	 */
	public ArrayList<String> download_url_arraylist = new ArrayList<String>();
	public ArrayList<String> webservice_url_arraylist = new ArrayList<String>();

	/**
	 * Boxed Boolean, so it can also be set to null, which print renders as the text "null".
	 */
	public Boolean parsed = false;

	/**
	 * Empty constructor: every value comes from the field initializers above.
	 */
	public AdsWebserviceData() {

	}

	/**
	 * Builds the dump by concatenating labelled values, roughly one network per line, then logs
	 * the same text at DEBUG before returning it, so every call writes to the log.
	 */
	public String print() {
		// Each URL is prefixed with a space: a list of "a" and "b" gives " a b", which after the
		// label reads "download_url_str:  a b" with two spaces. An empty list leaves just the
		// label.
		String downloadUrls = "";
		for (String url : download_url_arraylist) {
			downloadUrls += " " + url;
		}
		String webserviceUrls = "";
		for (String url : webservice_url_arraylist) {
			webserviceUrls += " " + url;
		}
		// gdt_int_slot_id is printed under the label "gdt_slot_id", so search the output by that
		// label.
		String sReturn = "id: " + id + " retrieved and parsed: " + parsed + "\n" + 
				"upgrade_version: " + upgrade_version + "\n" + 
				"upgrade_description: " + upgrade_description + "\n" + 
				"upgrade_description_zh: " + upgrade_description_zh + "\n" + 
				"mogo_need_update: " + mogo_need_update + "\n" + 
				"need_update: " + need_update + "\n" + 
				"ads_delay_days: " + ads_delay_days + "\n" + 
				"ads_publish_enable_banner_ads: " + ads_publish_enable_banner_ads + "\n" + 
				"ads_publish_enable_top_ads: " + ads_publish_enable_top_ads + "\n" + 
				"ads_publish_enable_int_ads: " + ads_publish_enable_int_ads + "\n" + 
				"show_ads: " + show_ads + "\n" + 
				"apk_name: " + apk_name + "\n" + 
				"app_package_name: " + app_package_name + "\n" + 
				"ads_package_name: " + ads_package_name + "\n" + 
				"mogo_turn_on: " + mogo_turn_on + ", " + "mogo_publish_id: " + mogo_publish_id + "\n" + 
				"admob_turn_on: " + admob_turn_on + ", " + 
				"admob_package_name: " + admob_package_name + ", " + "admob_app_id: " + admob_app_id + ", " + "admob_banner_id: " + admob_banner_id + ", " + "admob_inter_id: " + admob_inter_id + "\n" + 
				"adchina_turn_on: " + adchina_turn_on + ", " + 
				"adchina_package_name: " + adchina_package_name + ", " + "adchina_app_id: " + adchina_app_id + "\n" + 
				"adwo_turn_on: " + adwo_turn_on + ", " + 
				"adwo_package_name: " + adwo_package_name + ", " + "adwo_app_id: " + adwo_app_id + ", " + "adwo_inter_id: " + adwo_inter_id + "\n" +
				"baidu_turn_on: " + baidu_turn_on + ", " + 
				"baidu_package_name: " + baidu_package_name + ", " + "baidu_app_id: " + baidu_app_id + ", " + "baidu_app_sec: " + baidu_app_sec + ", " + "baidu_app_placeid: " + baidu_app_placeid + "\n" + 
				"inmobi_turn_on: " + inmobi_turn_on + ", " + 
				"inmobi_package_name: " + inmobi_package_name + ", " + 
				"inmobi_display_name: " + inmobi_display_name + ", " + 
				"inmobi_app_ver: " + inmobi_app_ver + ", " + 
				"inmobi_app_id: " + inmobi_app_id + "\n" + 
				"duomeng_turn_on: " + duomeng_turn_on + ", " + 
				"duomeng_package_name: " + duomeng_package_name + ", " + 
				"duomeng_app_id: " + duomeng_app_id + ", " + 
				"duomeng_space_id: " + duomeng_space_id + "\n" + 
				"smartmad_turn_on: " + smartmad_turn_on + ", " + 
				"smartmad_package_name: " + smartmad_package_name + "\n" + 
				"youmi_turn_on: " + youmi_turn_on + ", " + 
				"youmi_package_name: " + youmi_package_name + ", " + 
				"youmi_app_id: " + youmi_app_id + ", " + 
				"youmi_secret_id: " + youmi_secret_id + "\n" + 
				"mdotm_turn_on: " + mdotm_turn_on + ", " + 
				"mdotm_package_name: " + mdotm_package_name + "\n" + 
				"gdt_turn_on: " + gdt_turn_on + ", " + 
				"gdt_package_name: " + gdt_package_name + ", " + 
				"gdt_app_id: " + gdt_app_id + ", " + 
				"gdt_banner_slot_id: " + gdt_banner_slot_id + ", " + 
				"gdt_slot_id: " + gdt_int_slot_id + "\n" + 
				"o2o_turn_on: " + o2o_turn_on + ", " + 
				"o2o_package_name: " + o2o_package_name + ", " + "o2o_app_id: " + o2o_app_id + "\n" +
				"mobfox_turn_on: " + mobfox_turn_on + ", " + 
				"mobfox_package_name: " + mobfox_package_name + ", " + 
				"mobfox_publish_id: " + mobfox_publish_id + "\n" + 
				"download_url_str: " + downloadUrls + "\n" + 
				"webservice_url_str: " + webserviceUrls;
		// The log call uses the same string that is returned, so log output and return value
		// always match.
		AdsLib.PRINT_LOG(AdsLib.AdsLogLevel.DEBUG, sReturn);
		return sReturn;
	}

	/**
	 * Copies this record into AdsSettings one network at a time. Settings that fail a guard keep
	 * whatever value they already held, so applying a partly filled record leaves earlier
	 * configuration in place for those fields.
	 */
	public void writeAppDetails() {
		// The length check needs at least three characters: "ab" or "" is ignored, "abc" replaces
		// the setting. The null test comes first, so length() is never called on null.
		if (ads_package_name != null && ads_package_name.length() > 2) {
			AdsSettings.AdsPackgeName = ads_package_name;
		}
		// Only the exact sentinel -1 is skipped. Any other value, including 0 or another negative
		// number, overwrites AppAdsDelayDays.
		if (ads_delay_days != -1) {
			AdsSettings.AppAdsDelayDays = ads_delay_days;
		}
		if (ads_publish_enable_banner_ads != -1) {
			AdsSettings.ADS_PUBLISH_ENABLE_BANNER_ADS = ads_publish_enable_banner_ads;
		}
		if (ads_publish_enable_top_ads != -1) {
			AdsSettings.ADS_PUBLISH_ENABLE_TOP_ADS = ads_publish_enable_top_ads;
		}
		if (ads_publish_enable_int_ads != -1) {
			AdsSettings.ADS_PUBLISH_ENABLE_INT_ADS = ads_publish_enable_int_ads;
		}
		// The flag is assigned without a guard, unlike the ids that follow it, so false here
		// always disables the network in AdsSettings.
		AdsSettings.ADS_MOGO_TURN_ON = mogo_turn_on;
		if (mogo_publish_id != null && mogo_publish_id.length() > 2) {
			AdsSettings.PUBLISH_ID_MOGO = mogo_publish_id;
		}
		AdsSettings.ADS_ADMOB_TURN_ON = admob_turn_on;
		if (admob_package_name != null && admob_package_name.length() > 2) {
			AdsSettings.AdsPackageName_Admob = admob_package_name;
		}
		if (admob_app_id != null && admob_app_id.length() > 2) {
			AdsSettings.PUBLISH_APP_ID_ADMOB = admob_app_id;
		}
		if (admob_banner_id != null && admob_banner_id.length() > 2) {
			AdsSettings.PUBLISH_ID_ADMOB = admob_banner_id;
		}
		if (admob_inter_id != null && admob_inter_id.length() > 2) {
			AdsSettings.PUBLISH_ID_INTERSTITIAL_ADMOB = admob_inter_id;
		}
		AdsSettings.ADS_ADCHINA_TURN_ON = adchina_turn_on;
		if (adchina_package_name != null && adchina_package_name.length() > 2) {
			AdsSettings.AdsPackageName_Adchina = adchina_package_name;
		}
		if (adchina_app_id != null && adchina_app_id.length() > 2) {
			AdsSettings.PUBLISH_ID_ADCHINA = adchina_app_id;
		}
		AdsSettings.ADS_ADWO_TURN_ON = adwo_turn_on;
		if (adwo_package_name != null && adwo_package_name.length() > 2) {
			AdsSettings.AdsPackageName_Adwo = adwo_package_name;
		}
		if (adwo_app_id != null && adwo_app_id.length() > 2) {
			AdsSettings.PUBLISH_ID_ADWO = adwo_app_id;
		}
		if (adwo_inter_id != null && adwo_inter_id.length() > 2) {
			AdsSettings.PUBLISH_ID_INTERSTITIAL_ADWO = adwo_inter_id;
		}
		AdsSettings.ADS_BAIDU_TURN_ON = baidu_turn_on;
		if (baidu_package_name != null && baidu_package_name.length() > 2) {
			AdsSettings.AdsPackageName_Baidu = baidu_package_name;
		}
		if (baidu_app_id != null && baidu_app_id.length() > 2) {
			AdsSettings.PUBLISH_APP_ID_BAIDU = baidu_app_id;
		}
		if (baidu_app_sec != null && baidu_app_sec.length() > 2) {
			AdsSettings.PUBLISH_APP_SEC_BAIDU = baidu_app_sec;
		}
		if (baidu_app_placeid != null && baidu_app_placeid.length() > 2) {
			AdsSettings.PUBLISH_APP_PLACEID_BAIDU = baidu_app_placeid;
		}
		// InMobi has six guarded strings. Display name and app version follow the same rule, so a
		// two-character version such as "10" would not be applied.
		AdsSettings.ADS_INMOBI_TURN_ON = inmobi_turn_on;
		if (inmobi_package_name != null && inmobi_package_name.length() > 2) {
			AdsSettings.AdsPackageName_Inmobi = inmobi_package_name;
		}
		if (inmobi_display_name != null && inmobi_display_name.length() > 2) {
			AdsSettings.APP_DISPLAY_NAME_INMOBI = inmobi_display_name;
		}
		if (inmobi_app_ver != null && inmobi_app_ver.length() > 2) {
			AdsSettings.APP_VER_INMOBI = inmobi_app_ver;
		}
		if (inmobi_app_id != null && inmobi_app_id.length() > 2) {
			AdsSettings.PUBLISH_ID_INMOBI = inmobi_app_id;
		}
		if (inmobi_placement_app_id != null && inmobi_placement_app_id.length() > 2) {
			AdsSettings.PUBLISH_PLACEMENT_ID_INMOBI = inmobi_placement_app_id;
		}
		if (inmobi_int_placement_app_id != null && inmobi_int_placement_app_id.length() > 2) {
			AdsSettings.PUBLISH_INT_PLACEMENT_ID_INMOBI = inmobi_int_placement_app_id;
		}
		// The duomeng fields feed the AdsSettings members named with DOMOB, so look there when
		// tracing these values.
		AdsSettings.ADS_DOMOB_TURN_ON = duomeng_turn_on;
		if (duomeng_package_name != null && duomeng_package_name.length() > 2) {
			AdsSettings.AdsPackageName_Domob = duomeng_package_name;
		}
		if (duomeng_app_id != null && duomeng_app_id.length() > 2) {
			AdsSettings.PUBLISH_ID_DOMOB = duomeng_app_id;
		}
		if (duomeng_space_id != null && duomeng_space_id.length() > 2) {
			AdsSettings.PUBLISH_SPACE_ID_DOMOB = duomeng_space_id;
		}
		AdsSettings.ADS_YOUMI_TURN_ON = youmi_turn_on;
		if (youmi_package_name != null && youmi_package_name.length() > 2) {
			AdsSettings.AdsPackageName_Youmi = youmi_package_name;
		}
		if (youmi_app_id != null && youmi_app_id.length() > 2) {
			AdsSettings.PUBLISH_ID_YOUMI = youmi_app_id;
		}
		if (youmi_secret_id != null && youmi_secret_id.length() > 2) {
			AdsSettings.PUBLISH_SECRET_ID_YOUMI = youmi_secret_id;
		}
		// The GDT banner and interstitial slot ids are guarded separately, so one can be updated
		// while the other keeps its previous setting.
		AdsSettings.ADS_GDT_TURN_ON = gdt_turn_on;
		if (gdt_package_name != null && gdt_package_name.length() > 2) {
			AdsSettings.AdsPackageName_GDT = gdt_package_name;
		}
		if (gdt_app_id != null && gdt_app_id.length() > 2) {
			AdsSettings.PUBLISH_APP_ID_GDT = gdt_app_id;
		}
		if (gdt_banner_slot_id != null && gdt_banner_slot_id.length() > 2) {
			AdsSettings.PUBLISH_BANNER_SLOT_ID_GDT = gdt_banner_slot_id;
		}
		if (gdt_int_slot_id != null && gdt_int_slot_id.length() > 2) {
			AdsSettings.PUBLISH_INT_SLOT_ID_GDT = gdt_int_slot_id;
		}
		AdsSettings.ADS_O2O_TURN_ON = o2o_turn_on;
		if (o2o_package_name != null && o2o_package_name.length() > 2) {
			AdsSettings.AdsPackageName_O2O = o2o_package_name;
		}
		if (o2o_app_id != null && o2o_app_id.length() > 2) {
			AdsSettings.PUBLISH_ID_O2O = o2o_app_id;
		}
		// MobFox is the last network copied. No settings from the upgrade, update, show or URL
		// fields are written after it.
		AdsSettings.ADS_MOBFOX_TURN_ON = mobfox_turn_on;
		if (mobfox_package_name != null && mobfox_package_name.length() > 2) {
			AdsSettings.AdsPackageName_MobFox = mobfox_package_name;
		}
		if (mobfox_publish_id != null && mobfox_publish_id.length() > 2) {
			AdsSettings.PUBLISH_ID_MOBFOX = mobfox_publish_id;
		}
	}
}
