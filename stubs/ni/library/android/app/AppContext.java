/*
 * Stand-in for the UI engine library's app context (ni.* engine, outside code): one instance, made
 * without Android so that the desktop start works too; the engine's Activity hands it the context.
 */
package ni.library.android.app;

import android.content.Context;
import android.content.Intent;

public class AppContext {
	private static final AppContext sInstance = new AppContext();

	private final AppManager mAppManager = new AppManager();
	private Context mContext;

	public static AppContext getInstance() {
		return sInstance;
	}

	public void init(Context context) {
		mContext = context;
	}

	public boolean isInitialized() {
		return mContext != null;
	}

	public Context getApplicationContext() {
		return mContext;
	}

	public AppManager getAppManager() {
		return mAppManager;
	}

	/** Starts the package's launch activity; false when it has none. */
	public boolean startActivity(String packageName) {
		Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			return false;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
		return true;
	}
}
