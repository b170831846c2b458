/* Stand-in for the UI engine library's app entry (ni.* engine, outside code): a plain holder. */
package ni.library.android.app;

import android.graphics.drawable.Drawable;

public class AppInfo {
	public String title;
	public final String packageName;
	public final String className;
	public final int iconId;
	public final Drawable icon;

	/** The last two numbers are the engine's own; the stand-in does not use them. */
	public AppInfo(String title, String packageName, String className, int iconId, Drawable icon, int engineArg1,
			int engineArg2) {
		this.title = title;
		this.packageName = packageName;
		this.className = className;
		this.iconId = iconId;
		this.icon = icon;
	}
}
