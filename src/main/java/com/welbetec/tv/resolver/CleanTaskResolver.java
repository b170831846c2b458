package com.welbetec.tv.resolver;

import com.welbetec.tv.utils.CleanActivityTask;

import ni.library.message.handler.MessageUrl;
import ni.library.message.resolver.IMessageUrlResolver;
import ni.library.utils.Query;

/*
 * Cleans the running apps and answers the memory in use.
 */
public class CleanTaskResolver implements IMessageUrlResolver
{
	@Override
	public String getTag()
	{
		return "clean";
	}

	@Override
	public void resolve(MessageUrl url, Query.Callback callback)
	{
		// CleanActivityTask.Clean gets the callback and answers it; this resolver answers nothing
		// itself.
		CleanActivityTask.Clean(callback);
	}
}
