/* Stand-in for the UI engine library's app list resolver (ni.* engine, outside code): app://appinfo. */
package ni.library.message.resolver;

import java.util.HashMap;
import java.util.Map;

import ni.library.android.app.AppContext;
import ni.library.android.app.AppInfo;
import ni.library.message.handler.MessageUrl;
import ni.library.utils.Query;

public class AppInfoResolver implements IMessageUrlResolver {
	public String getTag() {
		return "appinfo";
	}

	protected HashMap<String, AppInfo> getApps() {
		return AppContext.getInstance().getAppManager().getApps();
	}

	/** Answers one line an app, in the list's key order: its key, a tab, its title. */
	public void resolve(MessageUrl url, Query.Callback callback) {
		StringBuilder answer = new StringBuilder();
		for (Map.Entry<String, AppInfo> app : getApps().entrySet()) {
			answer.append(app.getKey()).append('\t').append(app.getValue().title).append('\n');
		}
		callback.onDataAvailable(answer.toString());
	}
}
