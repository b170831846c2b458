/*
 * Stand-in for the UI engine library's message URL (ni.* engine, outside code). After "://" come
 * the resolver's tag, the key, then the arguments: app://addanddel/swaptv/1/3.
 */
package ni.library.message.handler;

public class MessageUrl {
	private final String mUrl;
	private final String[] mParts;

	public MessageUrl(String url) {
		mUrl = url;
		int start = url.indexOf("://");
		mParts = url.substring(start < 0 ? 0 : start + 3).split("/");
	}

	public String getUrl() {
		return mUrl;
	}

	public String getTag() {
		return mParts[0];
	}

	public String getKey() {
		return mParts.length > 1 ? mParts[1] : null;
	}

	/** The n-th argument after the key (n from 1), or the default when missing or not a number. */
	public int getIntDefault(int n, int defaultValue) {
		try {
			return Integer.parseInt(mParts[n + 1]);
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}
}
