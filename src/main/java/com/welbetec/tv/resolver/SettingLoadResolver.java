/*
 * Dispatches the "setting" message on its key. netstate answers Config.WIFISTATE at once, and wifi
 * opens WifiActivity without answering. checkupdate and update each run ApkUpdate on a new thread,
 * so the network work stays off the caller's thread. Any other key answers an error.
 */
package com.welbetec.tv.resolver;

import android.content.Context;
import android.content.Intent;

import com.welbetec.agate.setting.WifiActivity;
import com.welbetec.tv.data.Config;
import com.welbetec.tv.utils.ApkUpdate;

import ni.common.util.Log;
import ni.library.android.app.AppContext;
import ni.library.message.handler.MessageUrl;
import ni.library.message.resolver.IMessageUrlResolver;
import ni.library.utils.Query;

/*
 * The settings page: the network state, the Wi-Fi screen, and the update check and download.
 */
public class SettingLoadResolver implements IMessageUrlResolver
{
	private final String TAG = "setting";
	private final String NET_STATE = "netstate";
	private final String OPEN_WIFI = "wifi";
	private final String CHECK_UPDATE = "checkupdate";
	private final String UPDATE = "update";

	@Override
	public String getTag()
	{
		return TAG;
	}

	@Override
	public void resolve(MessageUrl url, final Query.Callback callback)
	{
		Log.d("SettingLoadResolver resolve url " + url.getUrl());
		String key = url.getKey();
		if (NET_STATE.equals(key))
		{
			callback.onDataAvailable(Config.WIFISTATE);
		} else if (OPEN_WIFI.equals(key))
		{
			Context context = AppContext.getInstance().getApplicationContext();
			// FLAG_ACTIVITY_NEW_TASK is needed because an application context, not an activity,
			// starts WifiActivity.
			context.startActivity(new Intent(context, WifiActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else if (CHECK_UPDATE.equals(key))
		{
			new Thread(new Runnable() {
				public void run() {
					try
					{
						ApkUpdate.CheckUpdate(callback);
					} catch (Exception e)
					{
						Log.e("Update check failed: " + e);
						// Every exception from the check, runtime ones included, becomes the
						// "error" answer; ApkUpdateTest expects this answer when no network is
						// active.
						callback.onDataAvailable("error");
					}
				}
			}).start();
		} else if (UPDATE.equals(key))
		{
			new Thread(new Runnable() {
				public void run() {
					// There is no catch here, so the answers "error" and "completed" that
					// ApkUpdateTest waits for come from DownLoadUpdateApp through the callback.
					ApkUpdate.DownLoadUpdateApp(Config.UPDATE_APK_NAME, Config.UPDATE_URL, callback);
				}
			}).start();
		} else
		{
			callback.onDataError();
		}
	}
}
