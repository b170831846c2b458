/*
 * Stand-in for the UI engine library's connectivity receiver (ni.* engine, outside code): reports
 * "wifi", "internet" (any other connected network) or "disconnected" to each listener.
 */
package ni.library.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class NetworkReceiver extends BroadcastReceiver {
	public interface OnNetworkChangedListener {
		void onNetworkChanged(String state);
	}

	private static final NetworkReceiver sInstance = new NetworkReceiver();

	private final List<OnNetworkChangedListener> mListeners = new ArrayList<OnNetworkChangedListener>();

	public static NetworkReceiver getInstance() {
		return sInstance;
	}

	public void register(OnNetworkChangedListener listener) {
		mListeners.add(listener);
	}

	/** Reports the current state at once. */
	public void init(Context context) {
		onReceive(context, null);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		String state = info == null || !info.isConnected() ? "disconnected"
				: info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "internet";
		for (OnNetworkChangedListener listener : new ArrayList<OnNetworkChangedListener>(mListeners)) {
			listener.onNetworkChanged(state);
		}
	}
}
