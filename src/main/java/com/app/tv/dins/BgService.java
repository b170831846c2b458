/*
 * Runs as an unbound background service that holds a broadcast receiver for package install,
 * removal, change, data-clear, replace and restart events while the service lives. onCreate
 * registers the receiver and onDestroy unregisters it.
 */
package com.app.tv.dins;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import ni.common.util.Log;

public class BgService extends Service {

	private final BroadcastReceiver mApplicationsReceiver = new UpdateApplicationIntentReceiver();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		System.out.println("===============DownloadService is running");
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
		filter.addAction("android.intent.action.PACKAGE_DATA_CLEARED");
		filter.addAction("android.intent.action.PACKAGE_INSTALL");
		filter.addAction("android.intent.action.PACKAGE_REPLACED");
		filter.addAction("android.intent.action.PACKAGE_RESTARTED");
		// Package broadcasts carry a package: URI, so without this data scheme the filter would
		// match none of them.
		filter.addDataScheme("package");
		registerReceiver(mApplicationsReceiver, filter);
		Log.d("===============OK");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(mApplicationsReceiver);
		super.onDestroy();
	}

}
