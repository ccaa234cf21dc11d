/*
 * Application subclass that starts ACRA crash reporting when the process starts, configured by the
 * ReportsCrashes annotation on the class.
 */
package com.velbevio.ads_manager.crash_report;

import android.app.Application;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "", formUri = "http://collector.tracepot.com/YOUR_APP_ID")
public class AdsCrashReport extends Application {
	@Override
    public void onCreate() {
        super.onCreate();
        // The following line triggers the initialization of ACRA
        ACRA.init(this);
    }
}
