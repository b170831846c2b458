/* Stand-in for the UI engine library's query types (ni.* engine, outside code). */
package ni.library.utils;

public class Query {
	/** How a resolver answers the script's message. */
	public interface Callback {
		void onDataAvailable(String data);

		void onDataError();
	}
}
