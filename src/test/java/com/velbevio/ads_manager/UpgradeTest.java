/*
 * Checks the upgrade path. An answer announcing a newer version makes AdsManager show a dialog;
 * accepting it downloads the APK under a notification and then starts the package installer. offer
 * serves such an answer and returns the latest dialog. download drives WVersionManager directly,
 * and awaitInstall waits for the download to end by polling the notification count. The installer
 * intent is read from the Activity's queue of started activities.
 */
package com.velbevio.ads_manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BulletSpan;

import com.velbevio.ads_manager.upgrade.ProgressBar;
import com.velbevio.ads_manager.upgrade.WVersionManager;
import com.velbevio.ads_manager.webservice.AdsWebserviceData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

public class UpgradeTest extends AdsTestBase {

    private AlertDialog offer(String version, String downloadFile, String more) throws Exception {
        // Clearing earlier dialogs makes a null return mean that this start showed none.
        ShadowAlertDialog.reset();
        serve("app", "<upgrade_version>" + version + "</upgrade_version><need_update>true</need_update>"
                + "<upgrade_description><![CDATA[<ul><li>One</li><li>Two</li></ul>]]></upgrade_description>"
                + "<download_url>" + url + downloadFile + "</download_url>" + more);
        // new.apk exists in the served folder, so a download file with any other name gets no
        // answer.
        Files.write(new File(folder.getRoot(), "new.apk").toPath(), new byte[] {1, 2, 3});
        AdsSettings.AppUpgradeURLs = new String[] {url};
        new AdsManager(activity());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aNewerVersionThatCanBeDownloadedIsOffered() throws Exception {
        AlertDialog dialog = offer("2", "new.apk", "");
        assertNotNull(dialog);
        Spanned description = (Spanned) shadowOf(dialog).getMessage();
        assertEquals(2, description.getSpans(0, description.length(), BulletSpan.class).length);

        assertNull("not newer", offer("1", "new.apk", ""));
        // gone.apk has no file on the server: the version is newer, but no download answers.
        assertNull("no download answers", offer("2", "gone.apk", ""));
    }

    @Test
    public void laterSilencesTheOfferButNotAForcedOne() throws Exception {
        AlertDialog dialog = offer("2", "new.apk", "");
        assertTrue(shadowOf(dialog).isCancelable());
        // Later is the negative button; after it, the same version is no longer offered.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(offer("2", "new.apk", ""));

        // force_update brings the offer back despite Later, as a dialog that cannot be cancelled
        // and shows no Later button.
        dialog = offer("2", "new.apk", "<force_update>true</force_update>");
        assertNotNull(dialog);
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }

    private Intent download(String file) throws Exception {
        // 5000 zero bytes, which are checked byte for byte after the download.
        Files.write(new File(folder.getRoot(), "new.apk").toPath(), new byte[5000]);
        Activity activity = activity();
        WVersionManager versionManager = new WVersionManager(activity);
        versionManager.setVersionContentData(new AdsWebserviceData());
        versionManager.setUpdateUrl(url + file);
        versionManager.setApkName("new.apk");
        versionManager.setAppPackageName("com.velbevio.app");
        // myCheckVersion shows the offer; the looper is drained so the dialog exists before its
        // positive button is clicked.
        versionManager.myCheckVersion();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs one task, which starts the download; exactly one notification must then be up.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        return awaitInstall(activity);
    }

    /** The download's notification shows until it ends; then the install it started, if any. */
    private static Intent awaitInstall(Activity activity) throws Exception {
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls at most 200 times at 20 ms, about four seconds plus idle time, until the
        // notification is gone.
        for (int i = 0; i < 200 && shadowOf(notifications).size() > 0; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(0, shadowOf(notifications).size());
        // Returns null when no activity was started, as with a failed download.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void updateDownloadsWithProgressAndStartsTheInstall() throws Exception {
        Intent install = download("new.apk");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The APK is expected under download/ in external storage, with the name given.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "download/new.apk"), apk);
        assertArrayEquals(new byte[5000], Files.readAllBytes(apk.toPath()));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(AdsLib.convertStr("download_complete")));
        Thread.sleep(500); // chmod runs as a process of its own
        // The file is expected to end up readable by all and writable only by its owner.
        assertEquals(PosixFilePermissions.fromString("rw-r--r--"), Files.getPosixFilePermissions(apk.toPath()));
    }

    @Test
    public void theSystemStartsTheDownloadThroughItsIntent() throws Exception {
        Files.write(new File(folder.getRoot(), "new.apk").toPath(), new byte[5000]);
        // These are the extras that ProgressBar reads when it is started with this intent.
        Intent intent = new Intent().putExtra("urlPath", url + "new.apk").putExtra("apkName", "new.apk")
                .putExtra("packageName", "com.velbevio.app");
        Intent install = awaitInstall(Robolectric.buildActivity(ProgressBar.class, intent).setup().get());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "download/new.apk").getPath(), install.getData().getPath());
    }

    @Test
    public void aFailedDownloadShowsTheErrorAndInstallsNothing() throws Exception {
        // A missing file yields no install intent, and a toast starting with the download error
        // text.
        assertNull(download("gone.apk"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(AdsLib.convertStr("download_error")));
    }
}
