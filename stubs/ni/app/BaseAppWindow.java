/*
 * Stand-in for the UI engine's window (ni.* engine, outside code). It draws nothing: it keeps, in
 * order, what the Java side pushed into it and the answers given to the script's messages, and logs
 * each, so that a run or a test can read what the screen would have got.
 */
package ni.app;

import java.util.ArrayList;
import java.util.List;

import ni.common.util.Log;

public class BaseAppWindow {
	private final List<String> mReceived = new ArrayList<String>();

	public synchronized void receive(String what) {
		Log.d("window <- " + what);
		mReceived.add(what);
	}

	public synchronized List<String> getReceived() {
		return new ArrayList<String>(mReceived);
	}
}
