package com.welbetec.tv.resolver;

import com.welbetec.tv.data.Config;

import ni.library.message.handler.MessageUrl;
import ni.library.message.resolver.IMessageUrlResolver;
import ni.library.utils.Query;

/*
 * Answers the background setting Config.BGINFO; a number after the key sets it first.
 */
public class BgLoadResolver implements IMessageUrlResolver
{
	private static final int INVALID = -1;

	@Override
	public String getTag()
	{
		return "bgload";
	}

	@Override
	public void resolve(MessageUrl url, Query.Callback callback)
	{
		// When part 1 yields INVALID, the setting is only answered; a value of -1 can therefore
		// never be set.
		int bg = url.getIntDefault(1, INVALID);
		if (bg != INVALID)
		{
			Config.BGINFO = String.valueOf(bg);
		}
		// Answered in both cases, with the value now held.
		callback.onDataAvailable(Config.BGINFO);
	}
}
