/* Stand-in for the UI engine library's resolver interface (ni.* engine, outside code). */
package ni.library.message.resolver;

import ni.library.message.handler.MessageUrl;
import ni.library.utils.Query;

public interface IMessageUrlResolver {
	String getTag();

	void resolve(MessageUrl url, Query.Callback callback);
}
