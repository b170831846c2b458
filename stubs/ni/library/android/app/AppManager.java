/*
 * Stand-in for the UI engine library's app list (ni.* engine, outside code). Lists the launchable
 * apps through PackageManager, keyed "package-activity", and keeps the built-in entries beside them.
 */
package ni.library.android.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AppManager {
	private final LinkedHashMap<String, AppInfo> mApps = new LinkedHashMap<String, AppInfo>();
	private final List<String> mExtraKeys = new ArrayList<String>();
	private List<String> mIgnored = new ArrayList<String>();

	/** The entry form "package-activity". */
	private static String keyOf(AppInfo app) {
		return app.packageName + "-" + app.className;
	}

	public void setIgnoredApps(String[] packages) {
		mIgnored = Arrays.asList(packages);
	}

	/** Lists the apps with a launcher activity; the engine's two flags do not change that here. */
	public void listApps(boolean engineFlag1, boolean engineFlag2) {
		Context context = AppContext.getInstance().getApplicationContext();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(main, 0)) {
			String packageName = info.activityInfo.packageName;
			if (!mIgnored.contains(packageName)) {
				AppInfo app = new AppInfo(packageName, packageName, info.activityInfo.name, 0, null, 0, 0);
				mApps.put(keyOf(app), app);
			}
		}
	}

	public void updateAppsTitle(Context context) {
		PackageManager pm = context.getPackageManager();
		for (AppInfo app : mApps.values()) {
			if (!mExtraKeys.contains(keyOf(app))) {
				try {
					app.title = pm.getApplicationLabel(pm.getApplicationInfo(app.packageName, 0)).toString();
				} catch (PackageManager.NameNotFoundException e) {
					app.title = app.packageName;
				}
			}
		}
	}

	public void addExtraApp(AppInfo app, boolean engineFlag) {
		mExtraKeys.add(keyOf(app));
		mApps.put(keyOf(app), app);
	}

	public void clearExtraApps() {
		for (String key : mExtraKeys) {
			mApps.remove(key);
		}
		mExtraKeys.clear();
	}

	public void clearApps() {
		mApps.clear();
		mExtraKeys.clear();
	}

	public HashMap<String, AppInfo> getApps() {
		return mApps;
	}

	public HashMap<String, AppInfo> getAllApps() {
		return new LinkedHashMap<String, AppInfo>(mApps);
	}

	public AppInfo getmAppsInfoFromIndex(int index) {
		return new ArrayList<AppInfo>(mApps.values()).get(index);
	}

	public String getmAppsUniqueNameFromIndex(int index) {
		return new ArrayList<String>(mApps.keySet()).get(index);
	}
}
