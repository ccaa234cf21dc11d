/*
 * Shows a dialog offering the version described by an AdsWebserviceData. The positive button
 * passes the update URL, APK name and package name to ProgressBar.test. The setters must run
 * before myCheckVersion, which reads the description from versionContentData and throws if that is
 * unset. The "later" choice is stored per Activity as an absolute time in milliseconds and checked
 * on each call. exists is a separate static HEAD check of a URL.
 */
package com.velbevio.ads_manager.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.format.DateUtils;

import com.velbevio.ads_manager.AdsLib;
import com.velbevio.ads_manager.webservice.AdsWebserviceData;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Offers the new version that the webservice data describes, and downloads it through
 * ProgressBar when the user accepts. "Later" keeps the offer silent for the reminder timer, in
 * minutes; a forced update has no "later" and can't be cancelled.
 */
public class WVersionManager {

    /**
     * The key under which the earliest time, in epoch milliseconds, that a non-forced offer may
     * show again is stored. getPreferences is scoped to the Activity, so a different Activity
     * class keeps its own value.
     */
    private static final String REMIND_AFTER_KEY = "WVersionManagerRemindAfter";

    private Activity activity;
    private AdsWebserviceData versionContentData;
    private String updateUrl;
    private int reminderTimer;
    private String appPackageName;
    private String apkName;
    private boolean forceUpdate;

    public WVersionManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when the URL answers HTTP 200 to a HEAD request; false on any error.
     */
    public static boolean exists(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("HEAD");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Connect and read are each limited to 10 seconds. Any status other than 200, such as
            // 404, and any exception give false.
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            return false;
        }
    }

    public void setVersionContentData(AdsWebserviceData versionContentData) {
        this.versionContentData = versionContentData;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setReminderTimer(int minutes) {
        this.reminderTimer = minutes;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void myCheckVersion() {
        // The stored default of 0 lets the first check through, and a forced update ignores the
        // stored time.
        if (!forceUpdate && System.currentTimeMillis()
                < activity.getPreferences(Context.MODE_PRIVATE).getLong(REMIND_AFTER_KEY, 0)) {
            return;
        }
        // Any locale whose language is "zh", whatever its region, gets upgrade_description_zh;
        // every other language gets upgrade_description.
        String description = Locale.getDefault().getLanguage().equals("zh")
                ? versionContentData.upgrade_description_zh : versionContentData.upgrade_description;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(AdsLib.convertStr("new_version_title"))
                .setMessage(Html.fromHtml(description, null, new CustomTagHandler()))
                .setCancelable(!forceUpdate)
                .setPositiveButton(AdsLib.convertStr("update_now"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new ProgressBar(activity).test(updateUrl, apkName, appPackageName);
                    }
                });
        if (!forceUpdate) {
            builder.setNegativeButton(AdsLib.convertStr("remind_later"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // reminderTimer is multiplied by a long, so the sum is computed as a long; for
                    // example, 60 minutes gives now plus 3,600,000 ms. commit() writes
                    // synchronously.
                    activity.getPreferences(Context.MODE_PRIVATE).edit().putLong(REMIND_AFTER_KEY,
                            System.currentTimeMillis() + reminderTimer * DateUtils.MINUTE_IN_MILLIS).commit();
                }
            });
        }
        builder.show();
    }
}
