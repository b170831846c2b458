/*
 * Handles the "deviceinfo" tag, ignores every other part of the URL, and reads Config.DEVICEINFO
 * at call time; for example, entries "a" and "b" give "a#b".
 */
package com.welbetec.tv.resolver;

import android.text.TextUtils;

import com.welbetec.tv.data.Config;

import ni.library.message.handler.MessageUrl;
import ni.library.message.resolver.IMessageUrlResolver;
import ni.library.utils.Query;

/*
 * Answers the device information Config.DEVICEINFO, its figures joined by "#".
 */
public class DeviceInfoResolver implements IMessageUrlResolver
{
	@Override
	public String getTag()
	{
		return "deviceinfo";
	}

	@Override
	public void resolve(MessageUrl url, Query.Callback callback)
	{
		callback.onDataAvailable(TextUtils.join("#", Config.DEVICEINFO));
	}
}
