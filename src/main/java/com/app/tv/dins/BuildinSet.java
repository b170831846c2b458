/*
 * Rebuilds the launcher's app list. It empties the shared map and the manager's extra apps, and
 * asks the app window to clear its stored app properties. It then registers six fixed extra
 * entries with bundled icons and replaces the map with the manager's full list. MainActivity sets
 * sAppwindow before calling this, so the cleanup commands reach the running window.
 */
package com.app.tv.dins;

import java.util.HashMap;

import ni.common.util.Log;
import ni.library.android.app.AppInfo;
import ni.library.android.app.AppManager;

public class BuildinSet {
	public static volatile HashMap<String, AppInfo> newapps = new HashMap<String, AppInfo>();

	public static void buildinApps(AppManager appManager) {

		newapps.clear();
		appManager.clearExtraApps();
		MainActivity.cleanup(MainActivity.sAppwindow, "app://appinfo");
		MainActivity.cleanup(MainActivity.sAppwindow, "app://newappinfo");

		AppInfo qipo = new AppInfo("阿狸直播", "com.qipo",
				"com.qipo.activity.VideoPlayerActivity.dummy", R.drawable.qipo,
				null, 0, 0);
		AppInfo tvlive = new AppInfo("电视+", "com.elinkway.tvlive",
				"com.elinkway.tvlive.MainActivity.dummy", R.drawable.tvlive,
				null, 0, 0);
		AppInfo mele = new AppInfo("龙龙直播", "xlcao.sohutv4",
				"xlcao.sohutv4.ui.MeleTVMainActivity.dummy", R.drawable.mele,
				null, 0, 0);
		AppInfo moretv = new AppInfo("MoreTV", "com.moretv.tvapp",
				"com.moretv.tvapp.MoreTVWebActivity.dummy", R.drawable.moretv,
				null, 0, 0);
		AppInfo tuzi3 = new AppInfo("兔子视频 3", "com.luxtone.tuzi3",
				"com.luxtone.tuzi3.activity.Main.dummy", R.drawable.tuzi, null,
				0, 0);
		AppInfo togic = new AppInfo("泰捷视频TV版", "com.togic.livevideo",
				"com.togic.launcher.MainActivity.dummy", R.drawable.togic, null,
				0, 0);

		appManager.addExtraApp(qipo, true);
		appManager.addExtraApp(tvlive, true);
		appManager.addExtraApp(mele, true);
		appManager.addExtraApp(moretv, true);
		appManager.addExtraApp(tuzi3, true);
		appManager.addExtraApp(togic, true);
		Log.d("-------------------------------------------------------here");
		// The field is assigned rather than filled, so readers on other threads pick up the
		// manager's list through the volatile reference.
		newapps = appManager.getAllApps();

	}

}
