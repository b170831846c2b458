/*
 * Launches with one app installed and checks the start: two content children hidden, the app map
 * holding that app and Config.app_ali but not the launcher, and BgService started. It then drops
 * the network, sends a connectivity broadcast, and sends a home intent to the running activity.
 */
package com.app.tv.dins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.welbetec.tv.data.Config;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ni.library.android.app.AppContext;
import ni.library.android.app.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends LauncherTestBase {
	@Test
	public void launcherStartsListsAppsAndWatchesTheNetwork() {
		installApp("com.example.player");
		launch();

		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		assertEquals(View.GONE, content.getChildAt(1).getVisibility());
		assertEquals(View.GONE, content.getChildAt(2).getVisibility());

		HashMap<String, AppInfo> apps = AppContext.getInstance().getAppManager().getApps();
		// App map keys take the form "package-activity".
		assertTrue(apps.containsKey("com.example.player-com.example.player.Main"));
		assertTrue(apps.containsKey(Config.app_ali));
		// The launcher's own activity is left out of the map.
		assertFalse(apps.containsKey("com.app.tv.dins-com.app.tv.dins.MainActivity"));
		assertEquals(BgService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

		setNetwork(-1);
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The broadcast is handled on the main looper, so the looper must be idled before the
		// state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("disconnected", MainActivity.NetState);
		assertEquals("网络未连接", Config.WIFISTATE);
		List<String> received = MainActivity.sAppwindow.getReceived();
		assertTrue(received.contains("event WifiStateChanged"));
		// The network-state push must be the last line the window received.
		assertEquals("entity Custom0 network_states disconnected", received.get(received.size() - 1));

		// A home intent to the running activity must reach the window as a key down and key up
		// with code 254.
		controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
		received = MainActivity.sAppwindow.getReceived();
		assertTrue(received.containsAll(List.of("key down 254", "key up 254")));
	}
}
