/*
 * Runs as its own Thread: run sends a GET to webservice_url with the app id added as a query
 * parameter and parses the XML answer with a pull parser. Only after parse returns does it mark
 * the result parsed, publish it in webServiceData and add the webservice URLs it names to
 * AdsSettings.AppCustomAdsUpgradeURLs. Callers start the thread and read webServiceData after
 * join(), which makes the thread's writes visible to them.
 */
package com.velbevio.ads_manager.webservice;

import android.app.Activity;
import android.util.Xml;

import com.velbevio.ads_manager.AdsLib;
import com.velbevio.ads_manager.AdsSettings;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.xmlpull.v1.XmlPullParser;

/**
 * Asks one webservice URL for the app's ad configuration. The answer is XML whose element names
 * are the public fields of AdsWebserviceData; webServiceData keeps its defaults and stays
 * unparsed unless a whole answer was read.
 */
public class AdsWebservice extends Thread {

    public String webservice_url;
    public AdsWebserviceData webServiceData = new AdsWebserviceData();

    private String app_id;
    private Activity activity;

    public AdsWebservice(String webservice_url, String app_id, Activity activity) {
        this.webservice_url = webservice_url;
        this.app_id = app_id;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(webservice_url + (webservice_url.contains("?") ? "&" : "?")
                    + "app_id=" + URLEncoder.encode(app_id, "utf-8"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status but 200 is logged and leaves webServiceData as the default object, with
            // parsed false.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                AdsLib.PRINT_LOG(AdsLib.AdsLogLevel.DEBUG, webservice_url + " answered " + conn.getResponseCode());
                return;
            }
            InputStream is = conn.getInputStream();
            AdsWebserviceData data = parse(is);
            is.close();

            // The flag is set before the assignment, so webServiceData never refers to a parsed
            // answer that lacks it.
            data.parsed = true;
            webServiceData = data;
            synchronized (AdsSettings.AppCustomAdsUpgradeURLs) {
                for (String url_str : data.webservice_url_arraylist) {
                    AdsSettings.AppCustomAdsUpgradeURLs.put(url_str, "");
                }
            }
        } catch (Exception e) {
            // A failure anywhere, including malformed XML or a number that does not parse, drops
            // the whole answer: neither webServiceData nor the URL map is changed.
            AdsLib.PRINT_LOG(AdsLib.AdsLogLevel.DEBUG, webservice_url + " failed: " + e);
        }
    }

    private static AdsWebserviceData parse(InputStream is) throws Exception {
        AdsWebserviceData data = new AdsWebserviceData();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "utf-8");
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("download_url".equals(name)) {
                    // download_url and webservice_url may repeat; each occurrence is trimmed and
                    // appended in document order.
                    data.download_url_arraylist.add(parser.nextText().trim());
                } else if ("webservice_url".equals(name)) {
                    data.webservice_url_arraylist.add(parser.nextText().trim());
                } else {
                    Field field = null;
                    try {
                        // getField finds public fields only, including inherited ones. Any other
                        // name falls through, and the loop goes on into that element's children.
                        field = AdsWebserviceData.class.getField(name);
                    } catch (NoSuchFieldException e) {
                        /* Not a setting: its children, if any, are read on */
                    }
                    if (field != null) {
                        // nextText accepts only an element that holds text alone; one with child
                        // elements throws, which ends the whole parse. Boolean.parseBoolean gives
                        // true only for "true" in any case, so "1" becomes false. Fields of other
                        // types are skipped after their text is read.
                        String text = parser.nextText().trim();
                        if (field.getType() == int.class) {
                            field.setInt(data, Integer.parseInt(text));
                        } else if (field.getType() == long.class) {
                            field.setLong(data, Long.parseLong(text));
                        } else if (field.getType() == boolean.class) {
                            field.setBoolean(data, Boolean.parseBoolean(text));
                        } else if (field.getType() == String.class) {
                            field.set(data, text);
                        }
                    }
                }
            }
            eventType = parser.next();
        }
        return data;
    }
}
