package com.welbetec.tv.resolver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ni.library.android.app.AppContext;
import ni.library.android.app.AppInfo;
import ni.library.message.handler.MessageUrl;
import ni.library.message.resolver.IMessageUrlResolver;
import ni.library.utils.Query;

/*
 * Asks the system to uninstall the app at the given index of the app list; the removal broadcast
 * then updates the lists through UpdateApplicationIntentReceiver.
 */
public class UninstallAppResolver implements IMessageUrlResolver
{
	private static final int INVALID = -1;

	@Override
	public String getTag()
	{
		return "uninstall";
	}

	@Override
	public void resolve(MessageUrl url, Query.Callback callback)
	{
		int index = url.getIntDefault(1, INVALID);
		// A missing or non-numeric index answers onDataError. A started uninstall answers nothing;
		// the list change arrives through the removal broadcast.
		if (index == INVALID)
		{
			callback.onDataError();
			return;
		}
		AppInfo app = AppContext.getInstance().getAppManager().getmAppsInfoFromIndex(index);
		Context context = AppContext.getInstance().getApplicationContext();
		// The "package:" URI names the package for ACTION_DELETE; NEW_TASK is needed from the
		// application context.
		context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.packageName))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
