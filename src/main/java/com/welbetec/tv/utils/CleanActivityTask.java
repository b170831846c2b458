/*
 * Asks the system to restart each running app process, then passes the memory usage figure from
 * DeviceManagerTool, with " %" appended, to the callback.
 */
package com.welbetec.tv.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import ni.common.util.Log;
import ni.library.android.app.AppContext;
import ni.library.utils.Query;

/*
 * Clean All Apps
 */
public class CleanActivityTask {
	/**
	 * The ActivityManager is fetched once, when the class loads, so AppContext must already hold
	 * the application context by then.
	 */
	private static ActivityManager mActivityManager = (ActivityManager) AppContext.getInstance()
			.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

	public static void Clean(Query.Callback callback) {

		Log.d("===========OK");

		List<ActivityManager.RunningAppProcessInfo> localList = mActivityManager.getRunningAppProcesses();
		KillProcess(localList, localList.size());

		String result = DeviceManagerTool.getMemoryUsage() + " %";
		Log.d("==========" + result);
		callback.onDataAvailable(result);

	}

	private static void KillProcess(List<ActivityManager.RunningAppProcessInfo> processes, int size) {
		for (int i = 0; i < size; i++) {

			Log.d("=======| " + i + " |=======" + processes.get(i).processName);
			Log.d("Success" + i);
			// Each process name is passed where restartPackage expects a package name.
			mActivityManager.restartPackage(processes.get(i).processName);
		}
	}

}
