/*
 * Static helpers: logging under the tag "AdsManager", lookup of user-facing texts by key, and
 * device facts. The device facts are the first usable IPv4 address with its interface's MAC, and
 * the maker and model string. The text table is filled once in a static initializer and is only
 * read afterwards.
 */
package com.velbevio.ads_manager;

import android.os.Build;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class AdsLib {

    public enum AdsLogLevel {
        /**
         * The only level; its priority is Android's Log.DEBUG, which PRINT_LOG passes to
         * Log.println.
         */
        DEBUG(Log.DEBUG);

        final int priority;

        AdsLogLevel(int priority) {
            this.priority = priority;
        }
    }

    private static final HashMap<String, String> texts = new HashMap<String, String>();

    static {
        texts.put("download_error", "Download error: ");
        texts.put("download_complete", " download complete");
        texts.put("new_version_download_progrss", " new version downloaded: ");
        texts.put("new_version_is_downloading", "The new version is downloading");
        texts.put("init_downloading", "Starting the download...");
        texts.put("new_version_title", "New version available");
        texts.put("update_now", "Update");
        texts.put("remind_later", "Later");
    }

    public static void PRINT_LOG(AdsLogLevel level, String msg) {
        Log.println(level.priority, "AdsManager", msg);
    }

    /**
     * The text the user sees for a key; the key itself when it has none.
     */
    public static String convertStr(String key) {
        // For example, convertStr("update_now") gives "Update", while a key missing from the
        // table, such as "other", comes back unchanged.
        String text = texts.get(key);
        return text != null ? text : key;
    }

    /**
     * [IP, MAC] of the first network interface that is up and has an IPv4 address other than
     * loopback; each is "" when there is none.
     */
    public static ArrayList<String> getLocalAddress() {
        ArrayList<String> address = new ArrayList<String>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces that are down or loopback are skipped. The first IPv4 address on any
                // remaining interface ends the search, so later interfaces and IPv6 addresses are
                // never reported.
                if (!networkInterface.isUp() || networkInterface.isLoopback()) continue;
                for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                    if (!(inetAddress instanceof Inet4Address)) continue;
                    StringBuilder mac = new StringBuilder();
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    for (int i = 0; hardwareAddress != null && i < hardwareAddress.length; i++) {
                        // Each byte becomes two upper-case hex digits, joined by colons. Formatter
                        // treats a byte as unsigned, so (byte) 0xAB prints AB. A null hardware
                        // address leaves the MAC empty while the IP is still returned.
                        mac.append(String.format(i == 0 ? "%02X" : ":%02X", hardwareAddress[i]));
                    }
                    address.add(inetAddress.getHostAddress());
                    address.add(mac.toString());
                    return address;
                }
            }
        } catch (Exception e) {
            // Any error only prints its trace and falls through to the pair of empty strings, so
            // callers always get two entries.
            e.printStackTrace();
        }
        address.add("");
        address.add("");
        return address;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
