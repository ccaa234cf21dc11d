/*
 * Stores ad-network settings and a short list of URLs in the activity's private SharedPreferences,
 * and copies them to and from the static fields of AdsSettings. getAppDetails reads each stored
 * key into AdsSettings and keeps the current AdsSettings value when a key is absent.
 * writeAppDetails writes the AdsSettings values back through the typed setters. URLs are held as
 * keys of two in-memory maps: retrievePreferenceAppURL refills one from nine stored slots, the add
 * methods register new ones, and saveAppWebserviceURL writes them back into the slots. A
 * webservice failure counter and a reminder interval are kept beside them.
 */
package com.velbevio.ads_manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class AdsManagerPreference   
{
	/**
	 * Preference keys for the nine URL slots. Its length caps how many URLs saveAppWebserviceURL
	 * writes and how many retrievePreferenceAppURL reads back; a tenth entry here would add a
	 * tenth slot to both.
	 */
	static String				AppURL[] = {
			"AppURL1","AppURL2","AppURL3","AppURL4","AppURL5",
			"AppURL6","AppURL7","AppURL8","AppURL9"
	};
	
	/**
	 * Key for the reminder interval in days; getAppReminderTimer returns 60 when it has never been
	 * stored.
	 */
	static String				AppReminderTimerKey = "AppReminderTimer";  
	/**
	 * Key for the webservice failure counter, read as 0 when absent and raised one step at a time
	 * by incrWebserviceFailCount.
	 */
	static String				AppWebserviceFailCount = "AppWebserviceFailCount";
	
	/**
	 * Preference key names. Each one is paired with an AdsSettings field of the same name in
	 * getAppDetails and writeAppDetails, so renaming a key string orphans any value already saved
	 * under the old name.
	 */
	static String				AdsPublishEnableBannerAds = "AdsPublishEnableBannerAds",
			AdsPublishEnableTopAds = "AdsPublishEnableTopAds", AdsPublishEnableIntAds = "AdsPublishEnableIntAds",
			AppID = "AppId",
			AdsFirstInstalledDateTime = "AdsFirstInstalledDateTime", AdsDelayDays = "AdsDelayDays",
			AdsPackgeName = "AdsPackgeName", AdsAppName = "AdsAppName",
			AdsPackageName_Admob = "AdsPackageName_Admob",
			AdsPackageName_Adchina = "AdsPackageName_Adchina",
			AdsPackageName_Inmobi = "AdsPackageName_Inmobi",
			AdsPackageName_Adwo = "AdsPackageName_Adwo",
			AdsPackageName_O2O = "AdsPackageName_O2O",
			AdsPackageName_Youmi = "AdsPackageName_Youmi",
			AdsPackageName_Baidu = "AdsPackageName_Baidu",
			AdsPackageName_Domob = "AdsPackageName_Domob",
			AdsPackageName_GDT = "AdsPackageName_GDT",
			AdsPackageName_MobFox = "AdsPackageName_MobFox",
			
			ADS_MOGO_TURN_ON = "ADS_MOGO_TURN_ON", 
			ADS_ADMOB_TURN_ON = "ADS_ADMOB_TURN_ON",
			ADS_ADCHINA_TURN_ON = "ADS_ADCHINA_TURN_ON", 
			ADS_INMOBI_TURN_ON = "ADS_INMOBI_TURN_ON",
			ADS_ADWO_TURN_ON = "ADS_ADWO_TURN_ON", 
			ADS_O2O_TURN_ON = "ADS_O2O_TURN_ON",
			ADS_YOUMI_TURN_ON = "ADS_YOUMI_TURN_ON",
			ADS_BAIDU_TURN_ON = "ADS_BAIDU_TURN_ON",
			ADS_DOMOB_TURN_ON = "ADS_DOMOB_TURN_ON",
			ADS_GDT_TURN_ON = "ADS_GDT_TURN_ON",
			ADS_MOBFOX_TURN_ON = "ADS_MOBFOX_TURN_ON",

			PUBLISH_ID_MOGO = "PUBLISH_ID_MOGO", 
			PUBLISH_APP_ID_ADMOB = "PUBLISH_APP_ID_ADMOB",
			PUBLISH_ID_ADMOB = "PUBLISH_ID_ADMOB",
			PUBLISH_ID_INTERSTITIAL_ADMOB = "PUBLISH_ID_INTERSTITIAL_ADMOB",
			PUBLISH_ID_ADCHINA = "PUBLISH_ID_ADCHINA", 
			PUBLISH_ID_INMOBI = "PUBLISH_ID_INMOBI",
			PUBLISH_PLACEMENT_ID_INMOBI = "PUBLISH_PLACEMENT_ID_INMOBI",
			PUBLISH_INT_PLACEMENT_ID_INMOBI = "PUBLISH_INT_PLACEMENT_ID_INMOBI",
			PUBLISH_ID_ADWO = "PUBLISH_ID_ADWO",
			PUBLISH_ID_INTERSTITIAL_ADWO = "PUBLISH_ID_INTERSTITIAL_ADWO",
			PUBLISH_ID_O2O = "PUBLISH_ID_O2O",
			PUBLISH_ID_YOUMI = "PUBLISH_ID_YOUMI",
			PUBLISH_SECRET_ID_YOUMI = "PUBLISH_SECRET_ID_YOUMI",
			PUBLISH_APP_ID_BAIDU = "PUBLISH_APP_ID_BAIDU",
			PUBLISH_APP_SEC_BAIDU = "PUBLISH_APP_SEC_BAIDU",
			PUBLISH_APP_PLACEID_BAIDU = "PUBLISH_APP_PLACEID_BAIDU",
			PUBLISH_ID_DOMOB = "PUBLISH_ID_DOMOB",
			PUBLISH_SPACE_ID_DOMOB = "PUBLISH_SPACE_ID_DOMOB",
			PUBLISH_APP_ID_GDT = "PUBLISH_APP_ID_GDT",
			PUBLISH_BANNER_SLOT_ID_GDT = "PUBLISH_BANNER_SLOT_ID_GDT",
			PUBLISH_INT_SLOT_ID_GDT = "PUBLISH_INT_SLOT_ID_GDT",
			PUBLISH_ID_MOBFOX = "PUBLISH_ID_MOBFOX";
	
	/**
	 * Every read and write goes through activity.getPreferences, which Android scopes to this
	 * activity's class, so settings saved through one activity are not seen through another.
	 */
	Activity 					activity = null;
	/**
	 * Only the keys of these maps carry data (the URLs); the values are always the empty string.
	 * The add methods keep a URL in at most one of the first two maps, but
	 * retrievePreferenceAppURL puts into preferenceUrlMap without that check.
	 */
	HashMap<String, String> 	downloadUrlMap, preferenceUrlMap, webserviceUrlMap;
	
	/**
	 * Creates empty URL maps; nothing is read from storage until retrievePreferenceAppURL or
	 * getAppDetails is called.
	 */
	public					AdsManagerPreference(Activity activity){
		this.activity = activity;
		
		downloadUrlMap = new HashMap<String, String>();
		preferenceUrlMap = new HashMap<String, String>();
		webserviceUrlMap = new HashMap<String, String>();
	}
	
	
	/**
	 * A zero interval is not written, so the earlier stored value, or the default of 60, stays in
	 * effect.
	 */
	public void				setAppReminderTimer(int day_interval){
		if (day_interval != 0){
			activity.getPreferences(Context.MODE_PRIVATE).edit().putInt(AppReminderTimerKey, day_interval).commit();
		}
	}
	
	
	/**
	 * Rejects null and empty keys and values. A setting that has been cleared in AdsSettings
	 * therefore leaves the previously stored string in place rather than erasing it.
	 */
	public void				setAppPackageName(String key, String value){
		if (key != null && value != null && !key.isEmpty() && !value.isEmpty()){
			activity.getPreferences(Context.MODE_PRIVATE).edit().putString(key, value).commit();
		}
	}
	
	/**
	 * Returns "" for a key that was never stored.
	 */
	public String			getAppPackageName(String key){
		return activity.getPreferences(Context.MODE_PRIVATE).getString(key, "");
	}
	
	public void				setAppTurnOn(String keyStr, boolean enableApp){
		if (keyStr != ""){
			activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean(keyStr, enableApp).commit();
		}
	}
	
	/**
	 * Absent flags read as true, so every network is treated as enabled until a false has been
	 * saved for it.
	 */
	public boolean			getAppTurnOn(String keyStr){
		return activity.getPreferences(Context.MODE_PRIVATE).getBoolean(keyStr, true);
	}
	
	public void				setAppInt(String keyStr, int numValue){
		if (keyStr != ""){
			activity.getPreferences(Context.MODE_PRIVATE).edit().putInt(keyStr, numValue).commit();
		}
	}
	
	/**
	 * Returns -1 for an absent key; getAppDetails uses that value to tell "never stored" apart
	 * from a stored delay.
	 */
	public int				getAppInt(String keyStr){
		return activity.getPreferences(Context.MODE_PRIVATE).getInt(keyStr, -1);
	}

	public void				setAppLong(String keyStr, long numValue){
		if (keyStr != ""){
			activity.getPreferences(Context.MODE_PRIVATE).edit().putLong(keyStr, numValue).commit();
		}
	}
	
	/**
	 * Returns 0 for an absent key; getAppDetails treats 0 as "no install time stored".
	 */
	public long				getAppLong(String keyStr){
		return activity.getPreferences(Context.MODE_PRIVATE).getLong(keyStr, 0);
	}

	
	/**
	 * Ignores a URL already held in either map, so a URL registered here as a preference URL
	 * cannot later be registered as a webservice URL.
	 */
	public void				addAppPreferenceURL(String keyStr){
		if (webserviceUrlMap.containsKey(keyStr) == false && preferenceUrlMap.containsKey(keyStr) == false)
			preferenceUrlMap.put(keyStr, "");
	}
	
	
	/**
	 * Mirror of addAppPreferenceURL. A URL already present in either map is left where it is.
	 */
	public void	addAppWebserviceURL(String keyStr){
		if (webserviceUrlMap.containsKey(keyStr) == false && preferenceUrlMap.containsKey(keyStr) == false){
			webserviceUrlMap.put(keyStr, "");
		}
	}

	
	/**
	 * Returns webservice URLs first, then preference URLs. Within each group the order is HashMap
	 * iteration order, not the order the URLs were added. A URL loaded by retrievePreferenceAppURL
	 * that is also a webservice URL appears twice.
	 */
	public ArrayList<String>	getAppWebserviceURL(){
		ArrayList<String>		keyList = new ArrayList<String>();
		
		Iterator<Map.Entry<String, String>> iter = webserviceUrlMap.entrySet().iterator();      
        while (iter.hasNext()) {      
	        Entry<String, String>	entry = iter.next();
	        String 					keyStr = entry.getKey();
	        
	        keyList.add(keyStr);
        }
        
		iter = preferenceUrlMap.entrySet().iterator();      
        while (iter.hasNext()) {      
	        Entry<String, String>	entry = iter.next();
	        String 					keyStr = entry.getKey();
	        
	        keyList.add(keyStr);
        }

        return keyList;
	}
	
	
	/**
	 * Fills the nine AppURL slots in three passes that share one counter: keys of
	 * AdsSettings.AppCustomAdsUpgradeURLs, then webserviceUrlMap keys, then preferenceUrlMap keys
	 * not in webserviceUrlMap. Keys shorter than two characters are skipped without using a slot.
	 * For example, with 3 upgrade URLs and 7 webservice URLs, slots 0 to 2 take the upgrade URLs,
	 * slots 3 to 8 take six webservice URLs, and nothing more is written. Slots past the last one
	 * written keep whatever they held before.
	 */
	public void				saveAppWebserviceURL(){
		int			count = 0;
		final int 	maxCount = AppURL.length;
		
		Iterator<Map.Entry<String, String>> iter = AdsSettings.AppCustomAdsUpgradeURLs.entrySet().iterator();      
        // count runs from 0 to 8, so AppURL[count] stays in range. Every pass re-checks the limit
        // because the counter carries over between passes.
        while (iter.hasNext() && count <= maxCount -1) {      
	        Entry<String, String>	entry = iter.next();
	        String 					keyStr = entry.getKey();
	        
	        if (keyStr.length() < 2) continue;
	        
		    // Each put is committed on its own, so every slot is written to storage synchronously
		    // before the next one.
		    activity.getPreferences(Context.MODE_PRIVATE).edit().putString(AppURL[count], keyStr).commit();
		    
		    ++count;
        }
        
		iter = webserviceUrlMap.entrySet().iterator();      
        while (iter.hasNext() && count <= maxCount -1) {      
	        Entry<String, String>	entry = iter.next();
	        String 					keyStr = entry.getKey();
	        
	        if (keyStr.length() < 2) continue;
	        
		    activity.getPreferences(Context.MODE_PRIVATE).edit().putString(AppURL[count], keyStr).commit();
		    
		    ++count;
        }
        
		iter = preferenceUrlMap.entrySet().iterator();      
        while (iter.hasNext() && count <= maxCount -1) {      
	        Entry<String, String>	entry = iter.next();
	        
	        // A preference URL that is also a webservice URL has already been written in the
	        // previous pass, so it is skipped here and does not use a second slot.
	        if (webserviceUrlMap.containsKey(entry.getKey()) == true)
	        	continue;
	        
	        String 					keyStr = entry.getKey();
	        
	        if (keyStr.length() < 2) continue;
	        
		    activity.getPreferences(Context.MODE_PRIVATE).edit().putString(AppURL[count], keyStr).commit();
		    
		    ++count;
        }
	}
	
	
	/**
	 * Reads every slot and adds any stored string longer than two characters to preferenceUrlMap.
	 * Unset slots return "" and are skipped. Duplicate slot values collapse into a single key, and
	 * existing entries are kept, so calling this twice adds nothing new.
	 */
	public void				retrievePreferenceAppURL(){
		final int 	maxCount = AppURL.length;
		
		SharedPreferences preferenceData = activity.getPreferences(Context.MODE_PRIVATE);
		
		for (int i = 0; i < maxCount; ++i){
			String urlString = preferenceData.getString(AppURL[i], "");

			if (urlString.length() > 2)
				preferenceUrlMap.put(urlString, "");
		}
	}

	
	/**
	 * Defaults to 60 when no interval has been stored.
	 */
	public int				getAppReminderTimer(){
		return activity.getPreferences(Context.MODE_PRIVATE).getInt(AppReminderTimerKey, 60);
	}
	
	
	public int				getWebserviceFailCount(){
		return activity.getPreferences(Context.MODE_PRIVATE).getInt(AppWebserviceFailCount, 0);
	}

	public void				setWebserviceFailCount(int count){
		activity.getPreferences(Context.MODE_PRIVATE).edit().putInt(AppWebserviceFailCount, count).commit();
	}
	
	
	/**
	 * Read-modify-write through two separate preference accesses: a stored 2 becomes 3, and the
	 * first call on a fresh install stores 1.
	 */
	public void				incrWebserviceFailCount()
	{
		setWebserviceFailCount(getWebserviceFailCount() + 1);
	}
	
	
	/*	To retrieve the latest values in preference object
	 * */	
	public void					getAppDetails(){
		// The current time is used only as a fallback install time. It is not saved here; it
		// reaches storage only when writeAppDetails later calls setAppLong.
		long		dateTimeMs = Calendar.getInstance().getTimeInMillis();
		int			reminderTimer = getAppReminderTimer();

		long timeStamp = getAppLong(AdsFirstInstalledDateTime);
		if (timeStamp != 0){
			AdsSettings._AppFirstInstalledDateTime = timeStamp;
		}
		else{
			AdsSettings._AppFirstInstalledDateTime = dateTimeMs;
		}

		// -1 is getAppInt's absent marker. Only a value that was actually stored replaces the
		// AdsSettings default, and writeAppDetails never stores this key.
		int	appDelayDays = getAppInt(AdsDelayDays);
		if (appDelayDays != -1){
			AdsSettings.AppAdsDelayDays = appDelayDays;
		}

		// Always overwritten, with 60 when no interval is stored, unlike the string settings
		// below, which keep their AdsSettings defaults.
		AdsSettings.AppReminderTimer = reminderTimer;
		
		String 		data = "";
		
		data = getAppPackageName(AdsPackgeName);
		// When the key is absent, getString returns the very "" literal passed as its default, so
		// this check leaves the built-in AdsSettings value in place.
		if (data != "")
			AdsSettings.AdsPackgeName = data;
		
		data = getAppPackageName(AdsAppName);
		if (data != "")
			AdsSettings.AdsAppName = data;
		
		/*		Mogo details 	 */
		AdsSettings.ADS_MOGO_TURN_ON = getAppTurnOn(ADS_MOGO_TURN_ON);
		
		data = getAppPackageName(PUBLISH_ID_MOGO);
		if (data != "")
			AdsSettings.PUBLISH_ID_MOGO = data;
		
		
		/*		ADMOB details 	 */
		AdsSettings.ADS_ADMOB_TURN_ON = getAppTurnOn(ADS_ADMOB_TURN_ON);

		data = getAppPackageName(AdsPackageName_Admob);
		if (data != "")
			AdsSettings.AdsPackageName_Admob = data;

		data = getAppPackageName(PUBLISH_APP_ID_ADMOB);
		if (data != "")
			AdsSettings.PUBLISH_APP_ID_ADMOB = data;
		
		data = getAppPackageName(PUBLISH_ID_ADMOB);
		if (data != "")
			AdsSettings.PUBLISH_ID_ADMOB = data;
		
		data = getAppPackageName(PUBLISH_ID_INTERSTITIAL_ADMOB);
		if (data != "")
			AdsSettings.PUBLISH_ID_INTERSTITIAL_ADMOB = data;
		
		
		/*		Adchina details 	 */
		AdsSettings.ADS_ADCHINA_TURN_ON = getAppTurnOn(ADS_ADCHINA_TURN_ON);
		
		data = getAppPackageName(AdsPackageName_Adchina);
		if (data != "")
			AdsSettings.AdsPackageName_Adchina = data;
		
		data = getAppPackageName(PUBLISH_ID_ADCHINA);
		if (data != "")
			AdsSettings.PUBLISH_ID_ADCHINA = data;
		

		/*		Inmobi details 	 */
		AdsSettings.ADS_INMOBI_TURN_ON = getAppTurnOn(ADS_INMOBI_TURN_ON);
		
		data = getAppPackageName(AdsPackageName_Inmobi);
		if (data != "")
			AdsSettings.AdsPackageName_Inmobi = data;

		data = getAppPackageName(PUBLISH_ID_INMOBI);
		if (data != "")
			AdsSettings.PUBLISH_ID_INMOBI = data;

		data = getAppPackageName(PUBLISH_PLACEMENT_ID_INMOBI);
		if (data != "")
			AdsSettings.PUBLISH_PLACEMENT_ID_INMOBI = data;
		
		data = getAppPackageName(PUBLISH_INT_PLACEMENT_ID_INMOBI);
		if (data != "")
			AdsSettings.PUBLISH_INT_PLACEMENT_ID_INMOBI = data;
		
		
		/*		Adwo details 	 */
		AdsSettings.ADS_ADWO_TURN_ON = getAppTurnOn(ADS_ADWO_TURN_ON);
		
		data = getAppPackageName(AdsPackageName_Adwo);
		if (data != "")
			AdsSettings.AdsPackageName_Adwo = data;
		
		data = getAppPackageName(PUBLISH_ID_ADWO);
		if (data != "")
			AdsSettings.PUBLISH_ID_ADWO = data;
		
		data = getAppPackageName(PUBLISH_ID_INTERSTITIAL_ADWO);
		if (data != "")
			AdsSettings.PUBLISH_ID_INTERSTITIAL_ADWO = data;
		
		
		/*		O2O details 	 */
		AdsSettings.ADS_O2O_TURN_ON = getAppTurnOn(ADS_O2O_TURN_ON);
		
		data = getAppPackageName(AdsPackageName_O2O);
		if (data != "")
			AdsSettings.AdsPackageName_O2O = data;
		
		data = getAppPackageName(PUBLISH_ID_O2O);
		if (data != "")
			AdsSettings.PUBLISH_ID_O2O = data;

		
		/*		Youmi details 	 */
		AdsSettings.ADS_YOUMI_TURN_ON = getAppTurnOn(ADS_YOUMI_TURN_ON);
		
		data = getAppPackageName(AdsPackageName_Youmi);
		if (data != "")
			AdsSettings.AdsPackageName_Youmi = data;

		data = getAppPackageName(PUBLISH_ID_YOUMI);
		if (data != "")
			AdsSettings.PUBLISH_ID_YOUMI = data;

		data = getAppPackageName(PUBLISH_SECRET_ID_YOUMI);
		if (data != "")
			AdsSettings.PUBLISH_SECRET_ID_YOUMI = data;

		
		/*		Baidu details 	 */
		AdsSettings.ADS_BAIDU_TURN_ON = getAppTurnOn(ADS_BAIDU_TURN_ON);
		
		data = getAppPackageName(AdsPackageName_Baidu);
		if (data != "")
			AdsSettings.AdsPackageName_Baidu = data;

		data = getAppPackageName(PUBLISH_APP_ID_BAIDU);
		if (data != "")
			AdsSettings.PUBLISH_APP_ID_BAIDU = data;

		data = getAppPackageName(PUBLISH_APP_SEC_BAIDU);
		if (data != "")
			AdsSettings.PUBLISH_APP_SEC_BAIDU = data;
		
		data = getAppPackageName(PUBLISH_APP_PLACEID_BAIDU);
		if (data != "")
			AdsSettings.PUBLISH_APP_PLACEID_BAIDU = data;
		
		
		/*		DOMOB details 	 */
		AdsSettings.ADS_DOMOB_TURN_ON = getAppTurnOn(ADS_DOMOB_TURN_ON);
		
		data = getAppPackageName(AdsPackageName_Domob);
		if (data != "")
			AdsSettings.AdsPackageName_Domob = data;
		
		data = getAppPackageName(PUBLISH_ID_DOMOB);
		if (data != "")
			AdsSettings.PUBLISH_ID_DOMOB = data;

		data = getAppPackageName(PUBLISH_SPACE_ID_DOMOB);
		if (data != "")
			AdsSettings.PUBLISH_SPACE_ID_DOMOB = data;

		
		/*		GDT details 	 */
		AdsSettings.ADS_GDT_TURN_ON = getAppTurnOn(ADS_GDT_TURN_ON);
		
		data = getAppPackageName(AdsPackageName_GDT);
		if (data != "")
			AdsSettings.AdsPackageName_GDT = data;

		data = getAppPackageName(PUBLISH_APP_ID_GDT);
		if (data != "")
			AdsSettings.PUBLISH_APP_ID_GDT = data;
		
		data = getAppPackageName(PUBLISH_BANNER_SLOT_ID_GDT);
		if (data != "")
			AdsSettings.PUBLISH_BANNER_SLOT_ID_GDT = data;
		
		data = getAppPackageName(PUBLISH_INT_SLOT_ID_GDT);
		if (data != "")
			AdsSettings.PUBLISH_INT_SLOT_ID_GDT = data;
		
		
		/*		MobFox details 	 */
		AdsSettings.ADS_MOBFOX_TURN_ON = getAppTurnOn(ADS_MOBFOX_TURN_ON);
		
		data = getAppPackageName(AdsPackageName_MobFox);
		if (data != "")
			AdsSettings.AdsPackageName_MobFox = data;
		
		data = getAppPackageName(PUBLISH_ID_MOBFOX);
		if (data != "")
			AdsSettings.PUBLISH_ID_MOBFOX = data;		
		
	}
	
	
	/*	
	 * 	Saves the current settings in the preference object
	 * 
	 * */	
	public void					writeAppDetails(){
		setAppPackageName(AdsPackgeName, AdsSettings.AdsPackgeName);		
		setAppPackageName(AdsAppName, AdsSettings.AdsAppName);		
		// Persists the install time that getAppDetails filled in, so after the first run the
		// stored value is found and the first-run time stays fixed.
		setAppLong(AdsFirstInstalledDateTime, AdsSettings._AppFirstInstalledDateTime);
		
		/*	Mogo details 	 */
		setAppTurnOn(ADS_MOGO_TURN_ON, AdsSettings.ADS_MOGO_TURN_ON);
		// Mogo has no package-name entry, only its enable flag and publish ID, matching what
		// getAppDetails reads back.
		setAppPackageName(PUBLISH_ID_MOGO, AdsSettings.PUBLISH_ID_MOGO);
		
		/*	Admob details 	 */
		setAppTurnOn(ADS_ADMOB_TURN_ON, AdsSettings.ADS_ADMOB_TURN_ON);
		// Values that are null or empty in AdsSettings are skipped by setAppPackageName, so this
		// cannot blank out a stored ID. Flags, however, are always written.
		setAppPackageName(AdsPackageName_Admob, AdsSettings.AdsPackageName_Admob);
		setAppPackageName(PUBLISH_APP_ID_ADMOB, AdsSettings.PUBLISH_APP_ID_ADMOB);
		setAppPackageName(PUBLISH_ID_ADMOB, AdsSettings.PUBLISH_ID_ADMOB);
		setAppPackageName(PUBLISH_ID_INTERSTITIAL_ADMOB, AdsSettings.PUBLISH_ID_INTERSTITIAL_ADMOB);
		
		/*	Adchina details 	 */
		setAppTurnOn(ADS_ADCHINA_TURN_ON, AdsSettings.ADS_ADCHINA_TURN_ON);
		setAppPackageName(AdsPackageName_Adchina, AdsSettings.AdsPackageName_Adchina);
		setAppPackageName(PUBLISH_ID_ADCHINA, AdsSettings.PUBLISH_ID_ADCHINA);
		
		/*	Inmobi details 	 */
		setAppTurnOn(ADS_INMOBI_TURN_ON, AdsSettings.ADS_INMOBI_TURN_ON);
		setAppPackageName(AdsPackageName_Inmobi, AdsSettings.AdsPackageName_Inmobi);
		setAppPackageName(PUBLISH_ID_INMOBI, AdsSettings.PUBLISH_ID_INMOBI);
		setAppPackageName(PUBLISH_PLACEMENT_ID_INMOBI, AdsSettings.PUBLISH_PLACEMENT_ID_INMOBI);		
		setAppPackageName(PUBLISH_INT_PLACEMENT_ID_INMOBI, AdsSettings.PUBLISH_INT_PLACEMENT_ID_INMOBI);		
		
		/*	Adwo details 	 */
		setAppTurnOn(ADS_ADWO_TURN_ON, AdsSettings.ADS_ADWO_TURN_ON);
		setAppPackageName(AdsPackageName_Adwo, AdsSettings.AdsPackageName_Adwo);
		setAppPackageName(PUBLISH_ID_ADWO, AdsSettings.PUBLISH_ID_ADWO);
		setAppPackageName(PUBLISH_ID_INTERSTITIAL_ADWO, AdsSettings.PUBLISH_ID_INTERSTITIAL_ADWO);
		
		/*	O2O details 	 */
		setAppTurnOn(ADS_O2O_TURN_ON, AdsSettings.ADS_O2O_TURN_ON);
		setAppPackageName(AdsPackageName_O2O, AdsSettings.AdsPackageName_O2O);
		setAppPackageName(PUBLISH_ID_O2O, AdsSettings.PUBLISH_ID_O2O);
		
		/*	Youmi details 	 */
		setAppTurnOn(ADS_YOUMI_TURN_ON, AdsSettings.ADS_YOUMI_TURN_ON);
		setAppPackageName(AdsPackageName_Youmi, AdsSettings.AdsPackageName_Youmi);
		setAppPackageName(PUBLISH_ID_YOUMI, AdsSettings.PUBLISH_ID_YOUMI);
		// Saved as a plain string in the same private preferences file as the other IDs.
		setAppPackageName(PUBLISH_SECRET_ID_YOUMI, AdsSettings.PUBLISH_SECRET_ID_YOUMI);
		
		/*	Baidu details 	 */
		setAppTurnOn(ADS_BAIDU_TURN_ON, AdsSettings.ADS_BAIDU_TURN_ON);
		setAppPackageName(AdsPackageName_Baidu, AdsSettings.AdsPackageName_Baidu);
		setAppPackageName(PUBLISH_APP_ID_BAIDU, AdsSettings.PUBLISH_APP_ID_BAIDU);
		setAppPackageName(PUBLISH_APP_SEC_BAIDU, AdsSettings.PUBLISH_APP_SEC_BAIDU);
		setAppPackageName(PUBLISH_APP_PLACEID_BAIDU, AdsSettings.PUBLISH_APP_PLACEID_BAIDU);
		
		/*	DOMOB details 	 */
		setAppTurnOn(ADS_DOMOB_TURN_ON, AdsSettings.ADS_DOMOB_TURN_ON);
		setAppPackageName(AdsPackageName_Domob, AdsSettings.AdsPackageName_Domob);		
		setAppPackageName(PUBLISH_ID_DOMOB, AdsSettings.PUBLISH_ID_DOMOB);		
		setAppPackageName(PUBLISH_SPACE_ID_DOMOB, AdsSettings.PUBLISH_SPACE_ID_DOMOB);
		
		/*	GDT details 	 */
		setAppTurnOn(ADS_GDT_TURN_ON, AdsSettings.ADS_GDT_TURN_ON);
		setAppPackageName(AdsPackageName_GDT, AdsSettings.AdsPackageName_GDT);		
		setAppPackageName(PUBLISH_APP_ID_GDT, AdsSettings.PUBLISH_APP_ID_GDT);		
		setAppPackageName(PUBLISH_BANNER_SLOT_ID_GDT, AdsSettings.PUBLISH_BANNER_SLOT_ID_GDT);
		setAppPackageName(PUBLISH_INT_SLOT_ID_GDT, AdsSettings.PUBLISH_INT_SLOT_ID_GDT);
		
		/*	MobFox details 	 */
		setAppTurnOn(ADS_MOBFOX_TURN_ON, AdsSettings.ADS_MOBFOX_TURN_ON);
		setAppPackageName(AdsPackageName_MobFox, AdsSettings.AdsPackageName_MobFox);		
		// Reminder interval, delay days and URL slots are not saved here; they have their own
		// setters and saveAppWebserviceURL.
		setAppPackageName(PUBLISH_ID_MOBFOX, AdsSettings.PUBLISH_ID_MOBFOX);	
	}
}
