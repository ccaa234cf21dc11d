/*
 * Starts an update download. It runs either as an Activity launched with urlPath, apkName and
 * packageName extras, or from another Activity through the one-argument constructor and test. init
 * posts a custom status-bar notification with an icon, an initial text and a progress bar at zero.
 * It then resets the static downloadSuccess flag and hands the same NotificationManager and
 * Notification to a DownloadTask, which it executes. The task updates that notification and
 * reports its result through downloadSuccess. That flag is static, so every instance and task
 * shares it.
 */
package com.velbevio.ads_manager.upgrade;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.velbevio.conductor.AdsConductor;

public class ProgressBar extends Activity {
	private NotificationManager nm;
	private Notification noti;
	
	/**
	 * Notification id that both this class and DownloadTask use to post, update and cancel the
	 * same entry.
	 */
	public static final int STATUS_BAR_NOTIFICATION  = 1;
	public static boolean downloadSuccess = false;
	
	private Context context;

	private String urlPath;
	private String apkName;
	private String packageName;
	
	private String new_version_is_downloading = com.velbevio.ads_manager.AdsLib.convertStr("new_version_is_downloading");
	private String init_downloading = com.velbevio.ads_manager.AdsLib.convertStr("init_downloading");
	
	/**
	 * Supplies system services, the application context and the host for DownloadTask; it is this
	 * object itself when the system launches it.
	 */
	private Activity activity;
	/** The system launches it with the intent's extras: it downloads as its own Activity. */
	public ProgressBar() {
		this.activity = this;
	}

	/**
	 * Lets another Activity run the download without launching this one; test then supplies the
	 * values and starts it.
	 */
	public ProgressBar(Activity activity){
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		urlPath = intent.getStringExtra("urlPath");
		apkName = intent.getStringExtra("apkName");
		packageName = intent.getStringExtra("packageName");
		
		init();
	}

	/**
	 * Use this method for testing in activity
	 * 
	 * @param urlPath
	 * @param apkName
	 * @param packageName
	 */
	public void test(String urlPath, String apkName, String packageName) {
		this.urlPath = urlPath;
		this.apkName = apkName;
		this.packageName = packageName;
		
		init();
	}

	public void init() {
		nm = (NotificationManager) activity.getSystemService(NOTIFICATION_SERVICE);

		noti = new Notification(AdsConductor.conductor_draw_app_icon, new_version_is_downloading, System.currentTimeMillis());
		context = activity.getApplicationContext();
		Intent notificationIntent = new Intent(context, ProgressBar.class);
		// just for dummy
		PendingIntent contentIntent = PendingIntent.getService(context, 0, notificationIntent, 0);
		
		
		// Auto-cancel removes the entry when the user taps it.
		noti.flags |= Notification.FLAG_AUTO_CANCEL;

		RemoteViews contentView = new RemoteViews(activity.getPackageName(), AdsConductor.conductor_layout_noti);
		contentView.setImageViewResource(AdsConductor.conductor_status_icon, AdsConductor.conductor_draw_app_icon);
		contentView.setTextViewText(AdsConductor.conductor_status_text, init_downloading);
		contentView.setProgressBar(AdsConductor.conductor_status_progress, 100, 0, false);
		
		noti.contentView = contentView;
		noti.contentIntent = contentIntent;

		// Posted before the task starts, so the bar shows 0% until the first progress update.
		nm.notify(STATUS_BAR_NOTIFICATION, noti);

		// Reset before each task, because an earlier run may have left it true.
		downloadSuccess = false;
		// The catch covers only creating or starting the task; errors during the download itself
		// are handled inside DownloadTask.
		try {
			DownloadTask task = new DownloadTask(activity, urlPath, apkName, packageName);
			task.setProgressNotify(nm, noti);
			task.execute();
		} catch (Exception e) {
			System.out.println("DownloadTask exception ...");
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
