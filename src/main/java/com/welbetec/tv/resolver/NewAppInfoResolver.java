package com.welbetec.tv.resolver;

import com.app.tv.dins.BuildinSet;

import java.util.HashMap;

import ni.library.android.app.AppInfo;
import ni.library.message.resolver.AppInfoResolver;

/*
 * Answers the script's app://newappinfo with BuildinSet.newapps, as AppInfoResolver answers
 * app://appinfo.
 */
public class NewAppInfoResolver extends AppInfoResolver
{
	@Override
	public String getTag()
	{
		return "newappinfo";
	}

	@Override
	protected HashMap<String, AppInfo> getApps()
	{
		// Only the map differs; the URL is handled as in AppInfoResolver.
		return BuildinSet.newapps;
	}
}
