/*
 * Handles "activity" message URLs that launch apps: the key picks the action and the first integer
 * parameter picks the slot. The tv, video and game start keys treat that number as a 1-based
 * position in the matching Config list and launch the package before "-". If the launch fails,
 * CheckAPK either downloads one of the six known apps on a background thread after a connectivity
 * check, or drops the entry, signals "APKSuccess" to the main window and saves all three lists.
 * "start" addresses the app manager directly, and "set" and "market" open system settings or the
 * app store, installing a bundled store package when the store will not open. Failures reach the
 * caller as the callback strings "error" and "nosetting".
 */
package com.welbetec.tv.resolver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.tv.dins.DownLoadAPK;
import com.app.tv.dins.InstallAPK;
import com.app.tv.dins.MainActivity;
import com.welbetec.tv.data.Config;
import com.welbetec.tv.data.ConfigFile;

import java.util.ArrayList;
import java.util.HashMap;

import ni.app.BaseAppWindow;
import ni.common.util.Log;
import ni.library.android.app.AppContext;
import ni.library.android.app.AppInfo;
import ni.library.message.handler.MessageUrl;
import ni.library.message.resolver.IMessageUrlResolver;
import ni.library.utils.AppUtils;
import ni.library.utils.Query;

public class ActivityMessageResolver implements IMessageUrlResolver
{
	static final String AppName_ali = "AliLive_Latest.apk";
	static final String AppName_dianshi = "dianshi+_7po.apk";
	static final String AppName_longlong = "longtv_3.6.1_7po.apk";
	static final String AppName_moretv = "MoreTV_Gen_Latest.apk";
	static final String AppName_taijie = "TogicVideo_V2.1.1_7po.apk";
	static final String AppName_tuzi = "tuzi_v3.0_7po.apk";
	static final String AppPackageName_ali = "com.qipo";
	static final String AppPackageName_dianshi = "com.elinkway.tvlive";
	static final String AppPackageName_longlong = "xlcao.sohutv4";
	static final String AppPackageName_moretv = "com.moretv.tvapp";
	static final String AppPackageName_taijie = "com.togic.livevideo";
	static final String AppPackageName_tuzi = "com.luxtone.tuzi3";
	static final String AppUrl_ali = "http://apkd.guozi.tv/new_release/AliLive_Latest.apk";
	static final String AppUrl_dianshi = "http://apkd.guozi.tv/2013/1301/dianshi+_7po.apk";
	static final String AppUrl_longlong = "http://apkd.guozi.tv/2013/130622/longtv_3.6.1_7po.apk";
	static final String AppUrl_moretv = "http://pic.moretv.com.cn/download/MoreTV_Gen_Latest.apk";
	static final String AppUrl_taijie = "http://apkd.guozi.tv/2013/130716/TogicVideo_V2.1.1_7po.apk";
	static final String AppUrl_tuzi = "http://apkd.guozi.tv/2013/130625/tuzi_v3.0_7po.apk";
	
	public static final String My_APK = "com.app.tv.dins";
	/**
	 * Static and shared by all instances: it holds the last package that failed to launch and is
	 * set just before CheckAPK runs.
	 */
	public static String UNINSTALLPACKAGE=null;
	private final int INVALID = -1;
	/**
	 * Subtracted from the URL number so that 1 maps to list element 0. A missing number (INVALID,
	 * -1) becomes -2, which the index >= 0 checks reject.
	 */
	public int START_INDEX = 1;

	final AppContext mAppContext;

	/**
	 * arr is a separate copy of the map's keys taken at construction, so apps added later do not
	 * appear in it.
	 */
	final HashMap<String, AppInfo> apps;
	final ArrayList<String> arr;
	private final String OPEN_SETTING = "set";
	private final String TV_START = "tvstart";
	private final String OPEN_MARKET = "market";
	public static final String android_setting = "com.android.settings";
	public static final String android_setting2 = "com.android.setting";
	public static final String my_market = "com.guozi.appstore";
	private final String ACTION_START = "start";
	private final String GAME_START = "gamestart";
	private final String VIDEO_START = "videostart";
	public static final String[] IGNORE_PACKAGES = { my_market, My_APK };
	/**
	 * Slot 0 (the store) is launched by "market" and slot 1 (settings) by "set".
	 */
	public static final String[] GANZHE_PACKAGES = { my_market, android_setting, android_setting2 };

	public ActivityMessageResolver()
	{
		super();
		mAppContext = AppContext.getInstance();
		apps = mAppContext.getAppManager().getApps();
		arr = new ArrayList<String>(apps.keySet());

	}

	@Override
	public String getTag()
	{
		return "activity";
	}

	@Override
	public void resolve(MessageUrl url, Query.Callback callback)
	{
		Log.d("ActivityMessage resolve url is " + url.getUrl());
		ArrayList<String> tv_arr = Config.tv_apps;
		ArrayList<String> game_arr = Config.game_apps;
		ArrayList<String> video_arr = Config.video_apps;
		int index = url.getIntDefault(1, INVALID);
		
		index = index - START_INDEX;
		String action = url.getKey();
		String[] PACKAGE;
		
		if (ACTION_START.equals(action)){
			startActivityFromUrl(url, callback);
		}else if(TV_START.equals(action)){
			if (index >= 0){
				// Element 0 of the split is the package; for example, "a.b-a.b.Main" launches
				// "a.b".
				PACKAGE=tv_arr.get(index).split("-");
				if (!mAppContext.startActivity(PACKAGE[0])){
					UNINSTALLPACKAGE = PACKAGE[0];
					// The list and position are passed so CheckAPK can remove this entry if the
					// package is not one it can download.
					CheckAPK(UNINSTALLPACKAGE,callback,Config.tv_apps,index);
				}
			}
		}else if(VIDEO_START.equals(action)){
			if (index >= 0){
				PACKAGE=video_arr.get(index).split("-");
				if (!mAppContext.startActivity(PACKAGE[0])){
					UNINSTALLPACKAGE = PACKAGE[0];
					CheckAPK(UNINSTALLPACKAGE,callback,Config.video_apps,index);
				}
			}
		}else if(GAME_START.equals(action)){
			if (index >= 0){
				PACKAGE=game_arr.get(index).split("-");
				if (!mAppContext.startActivity(PACKAGE[0])){
					UNINSTALLPACKAGE = PACKAGE[0];
					CheckAPK(UNINSTALLPACKAGE,callback,Config.game_apps,index);
				}
			}
		}else if(OPEN_SETTING.equals(action)){
			System.out.println("1");
			if (!mAppContext.startActivity(GANZHE_PACKAGES[1])){
				callback.onDataAvailable("nosetting");
			}
		}else if(OPEN_MARKET.equals(action)){
			if (!mAppContext.startActivity(GANZHE_PACKAGES[0])){
				// the bundled app store is installed from the app's private files directory
				String filePath = "/data/data/" + AppContext.getInstance().getApplicationContext().getPackageName() + "/" + "files";
				String fileName = "appstore.apk";
				// Runs only when the store could not be started, installing appstore.apk from the
				// private files directory.
				InstallAPK.installApk(filePath, fileName);
			}
		}
		
	}





	/**
	 * Uses the raw number without START_INDEX. Numbers below EMPTY_SLOTS go to
	 * startActivityFromIndex, which has a failure fallback. Numbers from EMPTY_SLOTS upward are
	 * offset; for example, 105 launches app 5 with no fallback. Nothing launches until the app
	 * context is initialized.
	 */
	private void startActivityFromUrl(MessageUrl url, Query.Callback callback)
	{
		int index = url.getIntDefault(1, INVALID);
		if (index != INVALID)
		{
			if (index >= EMPTY_SLOTS)
			{
				// This log runs before the initialization check, so it can name an app that is
				// then not started.
				Log.d(">>> Start activity test [" + mAppContext.getAppManager().getmAppsUniqueNameFromIndex(index - EMPTY_SLOTS) + "]");
			}

			if (mAppContext.isInitialized())
			{
				if (index < EMPTY_SLOTS)
				{
					startActivityFromIndex(index, callback);
				} else
				{
					AppInfo app = mAppContext.getAppManager().getmAppsInfoFromIndex(index - EMPTY_SLOTS);
					mAppContext.startActivity(app.packageName);
				}
			}
		}
	}

	/**
	 * A null list and position 0 are passed, so CheckAPK never removes a list entry for this path.
	 */
	private void startActivityFromIndex(int index, Query.Callback callback)
	{
		AppInfo app = mAppContext.getAppManager().getmAppsInfoFromIndex(index);
		if (!mAppContext.startActivity(app.packageName)){
			UNINSTALLPACKAGE = app.packageName;
			CheckAPK(UNINSTALLPACKAGE,callback,null,0);
		}
	}
	
	/**
	 * Known packages are downloaded again. Any other package is treated as gone: its entry is
	 * removed (when a list is given), the window gets "APKSuccess", and all three lists are saved
	 * whichever one changed.
	 */
	private void CheckAPK(String PackageName ,final Query.Callback callback,ArrayList<String> some_apps,int index){
		if(PackageName.equals(Config.app_ali_P)||
		PackageName.equals(Config.app_dianshi_P)||
		PackageName.equals(Config.app_longlong_P)||
		PackageName.equals(Config.app_moretv_P)||
		PackageName.equals(Config.app_taijie_P)||
		PackageName.equals(Config.app_tuzi_P)){
			// Begin repeats this check, so with no network the callback gets "error" from the
			// first check and Begin never runs.
			if (CheckInternet(MainActivity.sAppwindow,callback)){
				Begin(PackageName,callback);
			}
		}else {
			if (some_apps != null){
				some_apps.remove(index);
			}
			AppUtils.pushEventCommand(MainActivity.sAppwindow, "APKSuccess",null,null);
			ConfigFile.SaveSiteinfoToXml("tv");
			ConfigFile.SaveSiteinfoToXml("game");
			ConfigFile.SaveSiteinfoToXml("video");
		}
		
	}
	
	/**
	 * Returns true only when an active network exists and reports itself connected; otherwise it
	 * sends "error" to the callback and returns false.
	 */
	private boolean CheckInternet(BaseAppWindow appWindow,final Query.Callback callback) {
		ConnectivityManager manager = (ConnectivityManager) AppContext.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info!=null && info.isConnected()){
		return true;
		}else {
			callback.onDataAvailable("error");
			return false;
		}
	}
	
	/**
	 * Each branch starts a worker thread that downloads the app's URL into its file name and opens
	 * the result, sending "error" when OpenFile returns false. The callback is therefore invoked
	 * off the caller's thread, and a package matching none of the six does nothing.
	 */
	private void Begin(String PackageName,final Query.Callback callback){
		if (CheckInternet(MainActivity.sAppwindow,callback)){
			if(PackageName.equals(Config.app_ali_P)){
				new Thread(new Runnable() {
					public void run() {
		    			if(!DownLoadAPK.OpenFile(DownLoadAPK.DownLoadFile(Config.AppName_ali,Config.AppUrl_ali,callback))){
		    				callback.onDataAvailable("error");
		    			}
					}
				}).start();
			}else if(PackageName.equals(Config.app_dianshi_P)){
				new Thread(new Runnable() {
					public void run() {
		    			if(!DownLoadAPK.OpenFile(DownLoadAPK.DownLoadFile(Config.AppName_dianshi,Config.AppUrl_dianshi,callback))){
		    				callback.onDataAvailable("error");
		    			}
					}
				}).start();
			}else if(PackageName.equals(Config.app_longlong_P)){
				new Thread(new Runnable() {
					public void run() {
		    			if(!DownLoadAPK.OpenFile(DownLoadAPK.DownLoadFile(Config.AppName_longlong,Config.AppUrl_longlong,callback))){
		    				callback.onDataAvailable("error");
		    			}
					}
				}).start();
			}else if(PackageName.equals(Config.app_moretv_P)){
				new Thread(new Runnable() {
					public void run() {
		    			if(!DownLoadAPK.OpenFile(DownLoadAPK.DownLoadFile(Config.AppName_moretv,Config.AppUrl_moretv,callback))){
		    				callback.onDataAvailable("error");
		    			}
					}
				}).start();
			}else if(PackageName.equals(Config.app_tuzi_P)){
				new Thread(new Runnable() {
					public void run() {
		    			if(!DownLoadAPK.OpenFile(DownLoadAPK.DownLoadFile(Config.AppName_tuzi,Config.AppUrl_tuzi,callback))){
		    				callback.onDataAvailable("error");
		    			}
					}
				}).start();
			}else if(PackageName.equals(Config.app_taijie_P)){
				new Thread(new Runnable() {
					public void run() {
		    			if(!DownLoadAPK.OpenFile(DownLoadAPK.DownLoadFile(Config.AppName_taijie,Config.AppUrl_taijie,callback))){
		    				callback.onDataAvailable("error");
		    			}
					}
				}).start();
			}
		}
	}
	


	/**
	 * The boundary between the two numbering ranges in startActivityFromUrl: direct app-manager
	 * indices below it, offset indices from it upward.
	 */
	public static final int EMPTY_SLOTS = 100;

}
