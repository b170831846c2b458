/*
 * Drives WifiActivity as the launcher opens it, against Robolectric's shadow WifiManager fed with
 * hand-built scan results. Each test fills the scan list and may fake a connection before opening
 * the screen. Helpers then read list rows as maps keyed "title", "wifilevel" and "wifistate", tap
 * rows, and press a dialog's positive button. The tests cover row order and signal icons, repeated
 * names, connectivity after a resume, the dialog for each cipher with the configuration it adds,
 * and the placeholder row shown while Wi-Fi is off.
 */
package com.welbetec.agate.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.app.tv.dins.LauncherTestBase;
import com.app.tv.dins.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class WifiActivityTest extends LauncherTestBase {
	/**
	 * Filled by ap() before openWifiScreen passes it to the shadow WifiManager.
	 */
	private final List<ScanResult> scan = new ArrayList<>();
	private Intent intent;
	private ActivityController<WifiActivity> wifiController;
	private WifiActivity wifi;
	private ListView list;

	private static WifiManager wifiManager() {
		return (WifiManager) context().getSystemService(Context.WIFI_SERVICE);
	}

	private void ap(String ssid, String capabilities, int level) {
		ScanResult result = new ScanResult();
		result.SSID = ssid;
		result.capabilities = capabilities;
		result.level = level;
		scan.add(result);
	}

	private static void connectTo(String ssid) {
		setNetwork(ConnectivityManager.TYPE_WIFI);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf(wifiManager()).setConnectionInfo(info);
	}

	/** Launches the launcher and opens the Wi-Fi screen as the script does. */
	private void openWifiScreen() {
		// Runs AsyncTask background work inline, so anything it posts is already queued when the
		// main looper is idled below.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		launch();
		shadowOf(wifiManager()).setScanResults(scan);
		send("app://setting/wifi");
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WifiActivity.class.getName(), intent.getComponent().getClassName());
		// The launcher starts WifiActivity by intent, so it is paused as if covered, and the
		// screen is then built and set up from that same intent.
		controller.pause();
		wifiController = Robolectric.buildActivity(WifiActivity.class, intent).setup();
		wifi = wifiController.get();
		shadowOf(Looper.getMainLooper()).idle();
		list = (ListView) wifi.findViewById(R.id.wifiListView);
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> row(int position) {
		return (Map<String, Object>) list.getAdapter().getItem(position);
	}

	private AlertDialog tap(int position) {
		// performItemClick needs a row view, so a fresh one is taken from the adapter. The dialog
		// returned is the latest one shown so far: null if none was ever shown, or an earlier
		// dialog if this tap opened none.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private WifiConfiguration connectThrough(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		List<WifiConfiguration> configs = wifiManager().getConfiguredNetworks();
		// Takes the last configured network as the one the positive button just added.
		return configs.get(configs.size() - 1);
	}

	@Test
	public void listShowsEachNetworkWithItsBandAndLockAndTheConnectedOneFirst() {
		// Each pair straddles an icon step. From the expected icons, -60 gives 4 bars, -61 to -75
		// give 3, -76 to -90 give 2, and -91 gives 1.
		int[] levels = { -60, -61, -75, -76, -90, -91 };
		int[] open = { R.drawable.wifi_ok4, R.drawable.wifi_ok3, R.drawable.wifi_ok3, R.drawable.wifi_ok2,
				R.drawable.wifi_ok2, R.drawable.wifi_ok1 };
		int[] locked = { R.drawable.wifi_lock4, R.drawable.wifi_lock3, R.drawable.wifi_lock3,
				R.drawable.wifi_lock2, R.drawable.wifi_lock2, R.drawable.wifi_lock1 };
		for (int level : levels) {
			ap("open" + level, "[ESS]", level);
			ap("wpa" + level, "[WPA2-PSK-CCMP][ESS]", level);
		}
		ap("Home", "[WEP][ESS]", -50);
		connectTo("Home");
		openWifiScreen();

		// Twelve scanned networks plus Home give 13 rows, and connected Home comes first with
		// wifi_yes.
		assertEquals(13, list.getAdapter().getCount());
		assertEquals("Home", row(0).get("title"));
		assertEquals(R.drawable.wifi_yes, row(0).get("wifistate"));
		for (int i = 0; i < levels.length; i++) {
			// After row 0 the rows follow scan order, open before locked at each level, and locked
			// rows use the lock icons.
			assertEquals("open" + levels[i], row(1 + 2 * i).get("title"));
			assertEquals(open[i], row(1 + 2 * i).get("wifilevel"));
			assertEquals(locked[i], row(2 + 2 * i).get("wifilevel"));
			assertEquals(R.drawable.wifi_no, row(2 + 2 * i).get("wifistate"));
		}
		// Tapping the connected row shows no dialog at all.
		assertNull(tap(0));
	}

	@Test
	public void aNameIsListedOnceAndOnlyRepeatedNamesAreDropped() {
		ap("Home", "[ESS]", -50);
		ap("Home", "[ESS]", -55);
		ap("Home", "[ESS]", -60);
		ap("Home5G", "[ESS]", -65);
		ap("", "[ESS]", -70);
		ap("Cafe", "[ESS]", -75);
		openWifiScreen();
		List<Object> titles = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			titles.add(row(i).get("title"));
		}
		assertEquals(List.of("Home", "Home5G", "", "Cafe"), titles);
	}

	@Test
	public void aResumedScreenFollowsConnectivityAgain() {
		ap("Home", "[ESS]", -50);
		connectTo("Home");
		openWifiScreen();
		assertEquals(R.drawable.wifi_yes, row(0).get("wifistate"));

		// Even after a pause and resume, a connectivity broadcast still updates row 0 once the
		// network is no longer Wi-Fi.
		wifiController.pause().resume();
		setNetwork(-1);
		context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.wifi_no, row(0).get("wifistate"));
	}

	@Test
	public void tappingANetworkOpensTheDialogForItsCipherAndAddsItsConfiguration() {
		ap("Home", "[WPA2-PSK-CCMP][ESS]", -50);
		ap("Cafe", "[ESS]", -70);
		ap("Old", "[WEP][ESS]", -80);
		ap("Odd", "[IBSS]", -95);
		openWifiScreen();

		AlertDialog dialog = tap(0);
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.editTextwpa)).setText("secret");
		WifiConfiguration config = connectThrough(dialog);
		// SSID and key are stored wrapped in double quotes.
		assertEquals("\"Home\"", config.SSID);
		assertEquals("\"secret\"", config.preSharedKey);

		dialog = tap(1);
		assertNull(dialog.findViewById(R.id.editTextwpa));
		assertNull(dialog.findViewById(R.id.editTextwep));
		config = connectThrough(dialog);
		assertEquals("\"Cafe\"", config.SSID);
		// An open network shows no key field and is added with KeyMgmt.NONE.
		assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));

		dialog = tap(2);
		((EditText) dialog.findViewById(R.id.editTextwep)).setText("12345");
		config = connectThrough(dialog);
		assertEquals("\"Old\"", config.SSID);
		assertEquals("\"12345\"", config.wepKeys[0]);

		// "[IBSS]" matches no known cipher, so no new dialog appears and nothing is added, and
		// Connect with WIFICIPHER_INVALID returns false.
		assertEquals(dialog, tap(3));
		assertEquals(3, wifiManager().getConfiguredNetworks().size());
		assertFalse(new WifiAdmin(wifi).Connect("Odd", "", WifiAdmin.WifiCipherType.WIFICIPHER_INVALID));
	}

	@Test
	public void placeholderTurnsWifiOnAndBackOrDeleteCloses() {
		ap("Home", "[WPA2-PSK-CCMP][ESS]", -50);
		wifiManager().setWifiEnabled(false);
		openWifiScreen();
		// With Wi-Fi off, the list holds only a placeholder row.
		assertEquals("没有搜索到网络或不在范围内,请点我刷新列表...", row(0).get("title"));

		// Tapping the placeholder turns Wi-Fi on and refills the list from the scan.
		tap(0);
		assertTrue(wifiManager().isWifiEnabled());
		assertEquals("Home", row(0).get("title"));

		// Back finishes the screen, and a second instance built from the same intent shows that
		// DEL finishes it too.
		wifi.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(wifi.isFinishing());
		wifi = Robolectric.buildActivity(WifiActivity.class, intent).setup().get();
		wifi.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		assertTrue(wifi.isFinishing());
	}
}
