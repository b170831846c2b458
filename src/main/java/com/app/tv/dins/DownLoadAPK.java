/*
 * Fetches an APK over HTTP into the app's private files directory and opens the platform package
 * installer on it. DownLoadFile first asks the server for the file's length. If the file is absent
 * it downloads it; if it exists but is shorter than that length, it reports wait and returns null.
 * Progress and failures go through the callback as the strings error, downloadingapps, completed
 * or wait. OpenFile takes the returned file and starts the install screen from the application
 * context.
 */
package com.app.tv.dins;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import ni.common.util.Log;
import ni.library.android.app.AppContext;
import ni.library.utils.Query;

public class DownLoadAPK {
	public static boolean OpenFile(File f) {
		if (f == null) {
			return false;
		}
		Log.w(f.getName());
		Intent intent = new Intent();
		// The activity is started from the application context, not from an activity, and that
		// requires the new-task flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		String type = "application/vnd.android.package-archive";
		intent.setDataAndType(Uri.fromFile(f), type);
		AppContext.getInstance().getApplicationContext().startActivity(intent);
		Log.d("=======================Here me Open");
		return true;
	}

	public static File DownLoadFile(String fileName, String httpUrl,
			final Query.Callback callback) {
		byte[] buffer = new byte[256];
		File file = null;
		FileOutputStream fos = null;
		// A size of -1 means the length could not be learned. Since file lengths are never
		// negative, an existing file then always counts as complete.
		int filesize = CheckFileSize(httpUrl);
		String path = "/data/data/"
				+ AppContext.getInstance().getApplicationContext()
						.getPackageName() + "/files/";
		File dir = new File(path);

		try {
			// Opening and closing an empty file through openFileOutput makes the platform create
			// the files directory before the existence check below.
			fos = AppContext
					.getInstance()
					.getApplicationContext()
					.openFileOutput("test.txt1", Context.MODE_WORLD_READABLE);
			fos.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		if (!dir.exists() && !dir.mkdirs()) {
			Log.d("==========error1");
			callback.onDataAvailable("error");
			return file;
		} else {
			file = new File(path + fileName);
			if (!file.exists()) {

				Log.d("==========downloadingapps");
				callback.onDataAvailable("downloadingapps");
				URL url;
				try {
					url = new URL(httpUrl);
					try {
						Log.d("!!!!!!!!!!!!!!!YES");
						HttpURLConnection conn = (HttpURLConnection) url
								.openConnection();
						InputStream is = conn.getInputStream();
						fos = AppContext
								.getInstance()
								.getApplicationContext()
								.openFileOutput(file.getName(), Context.MODE_WORLD_READABLE);
						
						int count = 0;
						conn.connect();
						double downloadlength = 0;
						// Any status of 400 or above removes the empty output file and returns
						// null, so a later call tries the download again.
						if (conn.getResponseCode() >= 400) {
							Log.d("==========error2");
							conn.disconnect();
							fos.close();
							is.close();
							file.delete();
							callback.onDataAvailable("error");
							return null;
						} else {

							// Copies the body in 256-byte chunks until read returns -1 at the end
							// of the stream.
							while (downloadlength <= 100
									&& (count = is.read(buffer)) > 0) {
								fos.write(buffer, 0, count);
							}
						}
						conn.disconnect();
						fos.close();
						is.close();
					} catch (IOException e) {
						Log.d("==========error3");
						// A download cut off midway leaves a short file, which later calls would take
						// for one still under way: it is removed, so the next call downloads it again.
						file.delete();
						callback.onDataAvailable("error");
						e.printStackTrace();
						return null;
					}

				} catch (MalformedURLException e) {
					Log.d("==========error4");
					callback.onDataAvailable("error");
					e.printStackTrace();
					return null;
				}
				Log.d("==========completed");
				callback.onDataAvailable("completed");
			} else {
				Log.d("filesize : " + filesize + " fileLength : "
						+ file.length());
				// Example: with a server size of 1000 bytes and 600 on disk, the file is not yet
				// complete, so the caller gets null and wait.
				if (file.length() < filesize) {
					Log.d("==========wait");
					callback.onDataAvailable("wait");
					file = null;
				}
			}
		}

		return file;
	}

	private static int CheckFileSize(String httpUrl) {
		int fileSize = -1;
		URL url;

		try {
			url = new URL(httpUrl);
			HttpURLConnection conn;

			try {
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(6 * 1000);
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Accept-Language", "zh-CN");
				conn.setRequestProperty("Referer", httpUrl);
				conn.setRequestProperty("Charset", "UTF-8");
				conn.setRequestProperty(
						"User-Agent",
						"Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; "
								+ "Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; "
								+ ".NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; "
								+ ".NET CLR 3.5.30729)");
				conn.connect();

				// Only a 200 reply yields a size. Content length is -1 when the server sends none,
				// and any zero or negative size falls back to -1.
				if (conn.getResponseCode() == 200) {
					fileSize = conn.getContentLength();
					conn.disconnect();

					if (fileSize <= 0) {
						Log.e("Can't get the file size from the Internet");

						return -1;
					} else {
						Log.d("==========fileSize= "+fileSize);
						return fileSize;						
					}
				}
				conn.disconnect();

			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		return fileSize;
	}

}
