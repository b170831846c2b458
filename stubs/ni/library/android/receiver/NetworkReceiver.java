/*
 * Stand-in for the UI engine library's connectivity receiver (ni.* engine, outside code): reports
 * "wifi", "internet" (any other connected network) or "disconnected" to its listener. There is one
 * listener: the screen shown last registers its own (MainActivity again on each resume).
 */
package ni.library.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkReceiver extends BroadcastReceiver {
	public interface OnNetworkChangedListener {
		void onNetworkChanged(String state);
	}

	private static final NetworkReceiver sInstance = new NetworkReceiver();

	private OnNetworkChangedListener mListener;

	public static NetworkReceiver getInstance() {
		return sInstance;
	}

	public void register(OnNetworkChangedListener listener) {
		mListener = listener;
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
		mListener.onNetworkChanged(state);
	}
}
