/*
 * Handles "addanddel" message URLs that edit Config's three launcher lists. Adds insert an
 * app-manager key at the front unless it is already present. Deletes remove by 1-based position,
 * and swaps delegate to ArraylistSwap.ElementMove and then clear that list's icons on the main
 * window. Each add, delete and swap saves the changed list through ConfigFile.SaveSiteinfoToXml.
 * The open keys reload a list through LoadConfigFile and, like unknown keys, answer with
 * onDataError.
 */
package com.welbetec.tv.resolver;

import com.app.tv.dins.MainActivity;
import com.welbetec.tv.data.Config;
import com.welbetec.tv.data.ConfigFile;
import com.welbetec.tv.data.LoadConfigFile;
import com.welbetec.tv.utils.ArraylistSwap;

import java.util.ArrayList;
import java.util.HashMap;

import ni.common.util.Log;
import ni.library.android.app.AppContext;
import ni.library.android.app.AppInfo;
import ni.library.message.handler.MessageUrl;
import ni.library.message.resolver.IMessageUrlResolver;
import ni.library.utils.Query;

public class ChangeAppActionResolver implements IMessageUrlResolver
{
	/**
	 * Subtracted only for deletes, because add numbers index the key list directly. The int
	 * constructor replaces the default of 1.
	 */
	public int START_INDEX = 1;
	@Override
	public String getTag()
	{
		return TAG;
	}

	private static final int INVALID = -1;
	private final String TAG = "addanddel";
	private final String SWAP_TV = "swaptv";
	private final String SWAP_GAME = "swapgame";
	private final String SWAP_VIDEO = "swapvideo";
	private final String FIRST_TIME_OPEN_TV = "opentv";
	private final String PROP_ADD_TV_APPS = "addtvapp";
	private final String PROP_DELETE_TV_APPS = "deltvapp";
	private final String PROP_ADD_GAME_APPS = "addgameapp";
	private final String FIRST_TIME_OPEN_GAME = "opengame";
	private final String PROP_ADD_VIDEO_APPS = "addvideoapp";
	private final String FIRST_TIME_OPEN_VIDEO = "openvideo";
	private final String PROP_DELETE_GAME_APPS = "delgameapp";
	private final String PROP_DELETE_VIDEO_APPS = "delvideoapp";

	@Override
	public void resolve(MessageUrl url, Query.Callback callback)
	{
		System.out.println("BaseActionResolver resolve url " + url.getUrl());
		HashMap<String, AppInfo> apps = AppContext.getInstance().getAppManager().getApps();
		// Rebuilt on every call in the map's iteration order, so an add number refers to a
		// position in that ordering at the time of the call.
		ArrayList<String> arr = new ArrayList<String>(apps.keySet());
		int index;
		String key = url.getKey();

		index = url.getIntDefault(1, INVALID);
		
		if (PROP_ADD_VIDEO_APPS.equals(key))
		{

			// A new key goes to position 0, so it appears first. A key already in the list gets
			// "alreadyadded" and nothing is saved.
			if (!Config.video_apps.contains(arr.get(index)))
			{
				Config.video_apps.add(0, arr.get(index));
				callback.onDataAvailable("addedvideoapp");
				ConfigFile.SaveSiteinfoToXml("video");
			} else
			{
				callback.onDataAvailable("alreadyadded");
			}
		} else if (PROP_ADD_TV_APPS.equals(key))
		{
			if (!Config.tv_apps.contains(arr.get(index)))
			{
				Config.tv_apps.add(0, arr.get(index));
				callback.onDataAvailable("addedtvapp");
				ConfigFile.SaveSiteinfoToXml("tv");
			} else
			{
				callback.onDataAvailable("alreadyadded");
			}
		} else if (PROP_ADD_GAME_APPS.equals(key))
		{
			if (!Config.game_apps.contains(arr.get(index)))
			{
				Config.game_apps.add(0, arr.get(index));
				callback.onDataAvailable("addedgameapp");
				ConfigFile.SaveSiteinfoToXml("game");
			} else
			{
				callback.onDataAvailable("alreadyadded");
			}
		} else if(PROP_DELETE_VIDEO_APPS.equals(key))
		{
			if (Config.video_apps != null)
			{
				// With START_INDEX 1, a number of 3 removes element 2, and the later entries shift
				// down one place.
				index -= START_INDEX;
				Config.video_apps.remove(index);
				Log.d("video_apps_index = "+index);
				Log.d("video_apps = "+ Config.video_apps);
				
				callback.onDataAvailable("delectevideodapp");
				ConfigFile.SaveSiteinfoToXml("video");
			}
		}else if(PROP_DELETE_TV_APPS.equals(key))
		{
			if (Config.tv_apps != null)
			{
				index -= START_INDEX;
				Config.tv_apps.remove(index);
				ConfigFile.SaveSiteinfoToXml("tv");
				callback.onDataAvailable("delectedtvapp");
			}
		}else if(PROP_DELETE_GAME_APPS.equals(key))
		{
			if (Config.game_apps != null)
			{
				index -= START_INDEX;
				Config.game_apps.remove(index);
				ConfigFile.SaveSiteinfoToXml("game");
				callback.onDataAvailable("delectedgameapp");
			}
			
		}else if (FIRST_TIME_OPEN_VIDEO.equals(key))
		{
			// Reloads the video list from the config file and then answers the callback with
			// onDataError.
			LoadConfigFile.LoadVideo();
			callback.onDataError();
		}else if (FIRST_TIME_OPEN_TV.equals(key))
		{
			LoadConfigFile.LoadTV();
			callback.onDataError();
		}else if (FIRST_TIME_OPEN_GAME.equals(key))
		{
			LoadConfigFile.LoadGame();
			callback.onDataError();
		}else if (SWAP_GAME.equals(key))
		{
			ArraylistSwap.ElementMove(Config.game_apps,url);
			// After the move, the main window's "gameicon" items are cleared and the new order is
			// saved.
			MainActivity.cleanup(MainActivity.sAppwindow, "gameicon");
			ConfigFile.SaveSiteinfoToXml("game");
		}else if (SWAP_TV.equals(key))
		{
			ArraylistSwap.ElementMove(Config.tv_apps,url);
			MainActivity.cleanup(MainActivity.sAppwindow, "tvicon");
			ConfigFile.SaveSiteinfoToXml("tv");
		}else if (SWAP_VIDEO.equals(key))
		{
			ArraylistSwap.ElementMove(Config.video_apps,url);
			MainActivity.cleanup(MainActivity.sAppwindow, "videoicon");
			ConfigFile.SaveSiteinfoToXml("video");
		} else
		{
			callback.onDataError();
		}
	}
	
	/**
	 * Sets the offset that delete numbers are reduced by, for callers whose positions do not start
	 * at 1.
	 */
	public ChangeAppActionResolver(int start)
	{
		super();
		START_INDEX = start;
	}
	public ChangeAppActionResolver()
	{
		super();
	}

}
