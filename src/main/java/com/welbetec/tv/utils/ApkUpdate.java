/*
 * Checks whether a newer build of the app is published and, when asked, downloads and opens it.
 * CheckUpdate first checks for an active connection. It then fetches a plain integer from
 * Config.JSON_URL and compares it with Config.NOW_APP_VERSION, passing "error", "update" or "none"
 * to the caller's callback. Network and parse exceptions are thrown to the caller and do not reach
 * the callback.
 */
package com.welbetec.tv.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.tv.dins.DownLoadAPK;
import com.app.tv.dins.MainActivity;
import com.welbetec.tv.data.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ni.app.BaseAppWindow;
import ni.common.util.Log;
import ni.library.android.app.AppContext;
import ni.library.utils.Query;

public class ApkUpdate {
	static final String PackageName = "com.app.tv.dins";

	/**
	 * The version request runs only when a connection is found, so with no network the callback
	 * gets "error" once and nothing is fetched.
	 */
	public static void CheckUpdate(Query.Callback callback) throws NumberFormatException, Exception {
		Log.d("===============2");

		if (CheckInternet(MainActivity.sAppwindow, callback))
			if (CheckVCode(callback))
				return;
	}

	private static boolean CheckInternet(BaseAppWindow appwindow, Query.Callback callback) {
		Log.d("===============3");

		Context context = AppContext.getInstance().getApplicationContext();

		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();

		// getActiveNetworkInfo gives null when no network is active, so the null test must come
		// before isConnected.
		if (info != null && info.isConnected()) {
			return true;
		} else {
			callback.onDataAvailable("error");
			return false;
		}

	}

	private static boolean CheckVCode(Query.Callback callback) throws NumberFormatException, Exception {
		Log.d("===============4");

		// The whole response body must be a bare integer, since any extra text or whitespace makes
		// Integer.valueOf throw. For example, with NOW_APP_VERSION 5, a body of "7" gives
		// "update", "5" or "3" gives "none", and "0" gives "error".
		int updateversion = Integer.valueOf(CheckVCodeFromURL());
		int nowVersion = Config.NOW_APP_VERSION;
		if (updateversion != 0) { // 有Update Version
			if (nowVersion < updateversion) { // check version
				Log.d("===============update");
				callback.onDataAvailable("update");
				return true;
			} else if (nowVersion >= updateversion) {
				Log.d("===============none");
				callback.onDataAvailable("none");
			} else {
				Log.e("==========2error");
				callback.onDataAvailable("error");
			}
		} else {
			Log.e("Can't get Version code : " + nowVersion + "/" + updateversion);
			callback.onDataAvailable("error");
		}
		return false;
	}

	private static String CheckVCodeFromURL() throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		URL url = new URL(Config.JSON_URL);

		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try {
			InputStream inStream = conn.getInputStream();
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
			inStream.close();
		} finally {
			conn.disconnect();
		}

		return new String(outStream.toByteArray());
	}

	public static void DownLoadUpdateApp(String AppName, String HttpUrl, Query.Callback callback) {
		File filepath = DownLoadAPK.DownLoadFile(AppName, HttpUrl, callback);
		// If opening the downloaded file fails, the file named by Config.OLD_UPDATE_FILE in this
		// app's private files directory is deleted.
		if (!DownLoadAPK.OpenFile(filepath)) {
			// error
			String path = "/data/data/" + AppContext.getInstance().getApplicationContext().getPackageName()
					+ "/files/";
			File deletefile = new File(path + Config.OLD_UPDATE_FILE);
			DeleteFile(deletefile);

		}
	}

	public static void DeleteFile(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			}
			file.delete();
		} else {
			Log.w("No file found！" + file + "\n");
		}
	}

}
