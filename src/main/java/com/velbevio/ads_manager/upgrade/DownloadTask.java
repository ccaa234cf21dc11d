/*
 * Downloads an update APK in the background, shows progress in the status bar, then hands the file
 * to the package installer. The caller must pass the NotificationManager and Notification through
 * setProgressNotify before execute, because onProgressUpdate and onPostExecute both use them.
 * doInBackground fetches urlPath with a GET into download/ on external storage. If that file
 * cannot be opened, it writes into the app's private directory instead. It publishes whole
 * percentages and, on success, sets the static ProgressBar.downloadSuccess flag. onPostExecute
 * runs on the UI thread: it clears the notification and, if the flag is set, shows a toast and
 * starts the install activity for the saved file path.
 */
package com.velbevio.ads_manager.upgrade;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import com.velbevio.conductor.AdsConductor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadTask extends AsyncTask<String, Integer, String> {
	private NotificationManager nm;
	private Notification noti;
	private String urlPath = "";
	private String apkName = "";
	private String packageName;
	private String appName;
	/**
	 * Set in doInBackground once the target file is chosen; InstallApplication builds its intent
	 * from it.
	 */
	private String downloadedApkPath;
	/**
	 * Texts obtained from AdsLib.convertStr with these keys, once for each task instance.
	 */
	private String download_error = com.velbevio.ads_manager.AdsLib.convertStr("download_error");
	private String download_complete = com.velbevio.ads_manager.AdsLib.convertStr("download_complete");
	private String new_version_download_progrss = com.velbevio.ads_manager.AdsLib.convertStr("new_version_download_progrss");
	
	private Activity activity;
	public DownloadTask(Activity activity, String urlPath, String apkName, String packageName) {
		this.activity = activity;
		this.urlPath = urlPath;
		this.apkName = apkName;
		this.packageName = packageName;
		
		// The app's label resource prefixes the progress and completion messages.
		appName = activity.getString(activity.getApplicationInfo().labelRes);
	}

	public void setProgressNotify(NotificationManager nm, Notification noti) {
		this.nm = nm;
		this.noti = noti;
	}

	@Override
	protected String doInBackground(String... params) {
		// A pool thread may run more than one download and already have its Looper
		if (Looper.myLooper() == null) Looper.prepare();
		try {
			URL url = new URL(urlPath.toString());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			// getResponseCode sends the request, so the server has answered before the local file
			// is prepared.
			int errorCode = conn.getResponseCode();
			System.out.println("ALEX: " + urlPath
					+ " doInBackground connection error code: "
					+ errorCode);
			conn.connect();

			// init dir
			String path = Environment.getExternalStorageDirectory() + "/download/";
			File dirs = new File(path);
			if (!dirs.exists()) {
				dirs.mkdirs();
			}
			File file = new File(dirs, apkName);
			if (file.exists()) {
				file.delete();
			}

			FileOutputStream outputStream;

			// If the external file can't be opened, the same name is written under the private app
			// directory; a failure there escapes as an IOException to the outer catch.
			try {
				outputStream = new FileOutputStream(file);
			} catch (Exception e) {
				// fall back to the app's private directory
				path = activity.getDir("filesdir", Context.MODE_PRIVATE) + "/";
				dirs = new File(path);
				if (!dirs.exists()) {
					boolean success = dirs.mkdirs();
					System.out.println("Create dir: " + success);
				}
				file = new File(dirs, apkName);

				if (file.exists()) {
					file.delete();
				}

				outputStream = new FileOutputStream(file);
			}

			// the absolute full path of downloaded application
			downloadedApkPath = file.getAbsolutePath();

			InputStream is = null;
			try {
				is = conn.getInputStream();
				int total = conn.getContentLength();
				int len = -1;
				int count = 0;
				int previousPercent = 0;
				byte[] buffer = new byte[1024];

				while ((len = is.read(buffer)) != -1) {
					count += len;
					outputStream.write(buffer, 0, len);
					// The product is computed as a long so count*100 cannot overflow; e.g. count
					// 5120 of total 10240 gives 50. With an unknown length (-1) it stays 0, so
					// nothing is published.
					int progress = total > 0 ? (int) (count * 100L / total) : 0;

					// Only a rise in whole percent is published, so the many 1024-byte reads
					// within one percent don't re-post the notification.
					if (previousPercent < progress) {
						publishProgress(progress);
					}
					previousPercent = progress;

				}
			} finally {
				// The streams are closed even when a read or write throws; the exception still
				// reaches the outer catch.
				outputStream.close();
				if (is != null) is.close();
			}

			// grant permission to install: readable by the installer, writable by this app alone
			try {
				Runtime.getRuntime().exec(new String[] {"chmod", "644", downloadedApkPath});
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Static flag shared with ProgressBar, which resets it to false before each task;
			// onPostExecute reads it to decide whether to install.
			ProgressBar.downloadSuccess = true;
		} catch (IOException e) {
			System.out.println("Error! " + e.toString());

			// this pool thread's Looper never runs: the toast shows on the UI thread
			final String error = download_error + e.toString();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, error,
							Toast.LENGTH_LONG).show();
				}
			});
		}
		// The returned value is ignored; success is signalled through the static flag.
		return "";
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		int percent = values[0];
		String message = appName + new_version_download_progrss + percent + "%";
		// The notification's RemoteViews is changed in place and re-posted under the same id, so
		// it replaces the earlier entry.
		noti.contentView.setTextViewText(AdsConductor.conductor_status_text, message);
		noti.contentView.setProgressBar(AdsConductor.conductor_status_progress, 100,
				percent, false);

		nm.notify(ProgressBar.STATUS_BAR_NOTIFICATION, noti);

	}

	@Override
	protected void onPostExecute(String result) {
		// The progress notification is removed whether or not the download succeeded.
		nm.cancel(ProgressBar.STATUS_BAR_NOTIFICATION);

		if (ProgressBar.downloadSuccess) {
			Toast.makeText(activity, appName + download_complete, 
					Toast.LENGTH_LONG).show();
			InstallApplication(packageName, apkName);
		}

	}

	private void InstallApplication(String packageName, String apkFileName) {
		Uri packageURI = Uri.parse(packageName);
		Intent intent = new Intent(Intent.ACTION_VIEW, packageURI);

		File file = new File(downloadedApkPath);
		// The data is the downloaded file's URI with the APK MIME type, so the view intent is
		// handled by an installer activity.
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);

	}

}
