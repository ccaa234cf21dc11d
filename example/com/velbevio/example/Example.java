package com.velbevio.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.velbevio.ads_manager.AdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import webservice.WebserviceStub;

/**
 * Runs the example app under Robolectric, the Android host here, with the webservice stand-in on
 * 127.0.0.1:8765: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        HttpServer webservice = WebserviceStub.start(8765, new File("stubs/webservice"));
        try {
            ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== AdsManager.debugData ==\n" + AdsManager.debugData);

            System.out.println("== On screen ==");
            for (int id : new int[] {ExampleActivity.AD_PLACE_1, ExampleActivity.AD_PLACE_2}) {
                ViewGroup place = activity.findViewById(id);
                StringBuilder views = new StringBuilder();
                for (int i = 0; i < place.getChildCount(); i++) {
                    views.append(' ').append(place.getChildAt(i).getClass().getSimpleName());
                }
                System.out.println("ad place " + Integer.toHexString(id) + ":" + (views.length() > 0 ? views : " empty"));
            }

            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            if (offer != null) {
                System.out.println("== Upgrade offer ==\n" + shadowOf(offer).getTitle() + "\n" + shadowOf(offer).getMessage());
            }

            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== Exit ==\nthe app exited after the exit ad: " + activity.isFinishing());
        } finally {
            webservice.stop(0);
        }
    }
}
