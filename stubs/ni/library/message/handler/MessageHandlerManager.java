/* Stand-in for the UI engine library's handler registry (ni.* engine, outside code). */
package ni.library.message.handler;

import java.util.ArrayList;
import java.util.List;

import ni.library.utils.Query;

public class MessageHandlerManager {
	private final List<MessageHandler> mHandlers = new ArrayList<MessageHandler>();

	public void registerMessageHandler(MessageHandler handler) {
		mHandlers.add(handler);
	}

	/** Routes a message URL to the first handler whose resolvers know its tag. */
	protected boolean route(MessageUrl url, Query.Callback callback) {
		for (MessageHandler handler : mHandlers) {
			if (handler.handle(url, callback)) {
				return true;
			}
		}
		return false;
	}
}
