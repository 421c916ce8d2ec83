/*
 * The constructor does everything: it builds and shows a non-cancelable progress dialog, then
 * starts a thread that streams the file to disk. Progress updates and the final step are posted to
 * the main looper, because views and dialogs may only be touched there. finish runs whether the
 * fetch succeeded or failed, so the caller hears of both outcomes through the same message.
 */
package com.selvitor.coachbase.data;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.selvitor.coachbase.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a sport package ("<sport key>.apk") from the app's download server on a background
 * thread, shows the progress in the softdownload_progress dialog and hands the saved file to the
 * package installer. When the download ends it posts arg1 = 1 to the given handler.
 */
public final class SoftDownloader {
	/** The system property that names the download server, e.g. http://localhost:8090/ */
	public static final String SERVER_PROPERTY = "coachbase.downloads";

	private final Context context;
	private final String apkName;
	private final Handler handler;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private final ProgressBar progressBar;
	private final AlertDialog dialog;

	public SoftDownloader(Context context, String apkName, Handler handler) {
		this.context = context;
		this.apkName = apkName;
		this.handler = handler;
		View progressView = LayoutInflater.from(context).inflate(R.layout.softdownload_progress, null);
		progressView.setPadding(10, 10, 10, 10);
		progressBar = (ProgressBar) progressView.findViewById(R.id.download_progress);
		dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_DARK).create();
		dialog.setCancelable(false);
		dialog.setMessage("Downloading " + apkName + " ...");
		dialog.setView(progressView);
		dialog.show();
		new Thread() {
			@Override
			public void run() {
				final File apk = download();
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						finish(apk);
					}
				});
			}
		}.start();
	}

	/** Saves the package where the installer can read it; null when the fetch fails. */
	private File download() {
		File dir = context.getExternalFilesDir(null);
		// Falls back to the internal files folder when external storage is unavailable and
		// getExternalFilesDir returns null.
		File apk = new File(dir != null ? dir : context.getFilesDir(), apkName);
		String server = System.getProperty(SERVER_PROPERTY, "http://localhost:8090/");
		HttpURLConnection connection = null;
		try {
			// The package name is resolved against the server URL, so the server value needs a
			// trailing slash to keep its last path segment.
			connection = (HttpURLConnection) new URL(new URL(server), apkName).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// getContentLength is -1 when the server sends no length, and then the bar is never
			// updated.
			long total = connection.getContentLength();
			long done = 0;
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(apk);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
					done += n;
					if (total > 0) {
						// This is computed in long so done * 100 cannot overflow. 4096 bytes of
						// 8192 give 50.
						final int percent = (int) (done * 100 / total);
						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								progressBar.setProgress(percent);
							}
						});
					}
				}
			} finally {
				out.close();
				in.close();
			}
			return apk;
		} catch (IOException e) {
			// A failed stream leaves a partial file, which is removed so it is not handed to the
			// installer.
			apk.delete();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private void finish(File apk) {
		dialog.dismiss();
		if (apk != null) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(install);
		} else {
			Toast.makeText(context, "Download of " + apkName + " failed", Toast.LENGTH_SHORT).show();
		}
		// The flag is cleared before the handler is told, so code reacting to the message sees the
		// downloader as idle.
		AppConfig.downloadIdle = true;
		Message message = handler.obtainMessage();
		message.arg1 = 1;
		handler.sendMessage(message);
	}
}
