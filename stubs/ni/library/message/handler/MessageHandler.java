/* Stand-in for the UI engine library's message handler (ni.* engine, outside code): resolvers by tag. */
package ni.library.message.handler;

import java.util.HashMap;

import ni.library.message.resolver.IMessageUrlResolver;
import ni.library.utils.Query;

public class MessageHandler {
	private final HashMap<String, IMessageUrlResolver> mResolvers = new HashMap<String, IMessageUrlResolver>();

	public void add(IMessageUrlResolver resolver) {
		mResolvers.put(resolver.getTag(), resolver);
	}

	/** Hands the URL to the resolver with its tag; false when there is none. */
	public boolean handle(MessageUrl url, Query.Callback callback) {
		IMessageUrlResolver resolver = mResolvers.get(url.getTag());
		if (resolver == null) {
			return false;
		}
		resolver.resolve(url, callback);
		return true;
	}
}
