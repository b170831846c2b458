/*
 * Lists nearby Wi-Fi networks on a settings screen and connects to the one the user picks, through
 * a password or confirm dialog chosen by the network's security type. Each refresh runs
 * FirstOpenList: it asks WifiAdmin for a scan, drops duplicate SSIDs, and turns each result into a
 * row map. The row's DETAIL string joins a configured-or-not marker, the capabilities text and the
 * saved status with '#'. Clicks read DETAIL back to choose a connection path. Connectivity changes
 * from the shared NetworkReceiver write Config.WIFISTATE, which marks the connected row, then post
 * STATECHANGE to the handler so it rescans and redraws.
 */
package com.welbetec.agate.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.app.tv.dins.MainActivity;
import com.app.tv.dins.R;
import com.welbetec.tv.data.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ni.common.util.Log;
import ni.library.android.receiver.NetworkReceiver;

public class WifiActivity extends Activity {
	/**
	 * Wraps the Wi-Fi calls for this screen and is created once in init, while ReadyConnect builds
	 * its own instance for each attempt.
	 */
	private WifiAdmin mWifiAdmin;

	/**
	 * Message codes for mhandler: STATECHANGE triggers a rescan and list refresh, and
	 * CONNECTSUCCESS shows a toast.
	 */
	private final int STATECHANGE = 0;
	private final int CONNECTSUCCESS = 1;

	private ListView listview = null;
	private ImageView imageview;

	private WifiAdapter adapter;

	/**
	 * Created lazily by the first scan or open request and then kept, so ScanWifi, OpenWifi and
	 * the handler all share one lock.
	 */
	private WifiManager.WifiLock searchWifiLock = null;

	/**
	 * Shared singleton receiver, non-null exactly while this activity has it registered, so
	 * onResume and onPause never register or unregister it twice.
	 */
	private NetworkReceiver mNetworkReceiver = null;

	/**
	 * Keys of each row map: TITLE holds the SSID or a placeholder text, DETAIL the '#'-joined
	 * connection string, ICON the signal or lock drawable, and CONNECT the connected-or-not
	 * drawable.
	 */
	private final String TITLE = "title";
	private final String DETAIL = "info";
	private final String ICON = "wifilevel";
	private final String CONNECT = "wifistate";

	/**
	 * Placeholder row titles; clicks compare titles against these, so any row whose title equals
	 * one of them is handled as a placeholder.
	 */
	private final String OPENING = "WIFI正在打开,若长时间无反应,请点我刷新列表...";
	private final String NONET = "没有搜索到网络或不在范围内,请点我刷新列表...";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init, because init looks up the list and image views in
		// it.
		setContentView(R.layout.wifiui);
		/* LIST 适配 */
		init();
		Log.d("WifiActivity onCreate");
	}

	@Override
	protected void onResume() {

		Log.d("WifiActivity onResume");
		// onPause unregisters the receiver, so a resumed screen registers it again.
		if (mNetworkReceiver == null) {
			mNetworkReceiver = NetworkReceiver.getInstance();
			registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
		super.onResume();
	}

	@Override
	protected void onPause() {

		Log.d("WifiActivity onPause");
		if (mNetworkReceiver != null) {
			Log.d("onPause");
			unregisterReceiver(mNetworkReceiver);
			mNetworkReceiver = null;
		}
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back and delete both close the screen and report the key as handled; every other key
		// falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_DEL) {
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@SuppressLint("ShowToast")
	private void init() {

		mWifiAdmin = new WifiAdmin(WifiActivity.this);
		listview = (ListView) findViewById(R.id.wifiListView);
		imageview = (ImageView) findViewById(R.id.wifiImageView);

		// The first list is built synchronously on the UI thread here; later refreshes go through
		// UpdateWifiListAsyncTask.
		adapter = new WifiAdapter(this, FirstOpenList());
		/* listview 焦点修改 */
		Drawable drawable = getResources().getDrawable(
				R.drawable.listview_select_itemstyle);
		listview.setSelector(drawable);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// The tapped row is looked up by its position in WifiAdapter.getList().
				Map<String, Object> map = WifiAdapter.getList().get(position);
				Log.d("Here the title is : " + map.get(TITLE));
				// A placeholder row is recognised only by its title, and tapping it retries opening
				// Wi-Fi instead of connecting.
				if (OPENING.equals(map.get(TITLE)) || NONET.equals(map.get(TITLE))) {
					Toast.makeText(WifiActivity.this, "正在刷新  WIFI 列表",
							2).show();

					OpenWifi();

				} else {
					Log.d("I press the " + position);
					// resultId is this SSID's index from CheckAPIsExist, -1 when not configured,
					// and CheckShowDialog compares it with the current network id.
					int resultId = mWifiAdmin
							.CheckAPIsExist((String) map.get(TITLE));
					int NetId = mWifiAdmin.getCurrentNetId();
					Log.d(" item  the resultId is " + resultId
							+ " the NetId is " + NetId);
					CheckShowDialog(position, map, resultId, NetId);

				}
			}

		});

		/* ConnectivityManager 注册事件 */
		mNetworkReceiver = NetworkReceiver.getInstance();

		// Each state string is matched exactly and sets both Config.WIFISTATE and
		// MainActivity.NetState; an unrecognised state changes neither but still posts
		// STATECHANGE.
		mNetworkReceiver
				.register(new NetworkReceiver.OnNetworkChangedListener() {
					@Override
					public void onNetworkChanged(String state) {

						Log.d("===========The states here is : " + state);

						if (state.equals("internet")) {
							Config.WIFISTATE = "已连接有线";
							MainActivity.NetState = "internet";
						}
						if (state.equals("disconnected")) {
							Config.WIFISTATE = "网络未连接";
							MainActivity.NetState = "disconnected";
							// After a disconnect, OpenWifi may switch Wi-Fi on and ScanWifi starts
							// a scan, and the STATECHANGE message below scans once more.
							OpenWifi();
							ScanWifi();
						}
						if (state.equals("wifi")) {
							// A saved connection name takes precedence over the SSID read from
							// WifiAdmin.
							if (Config.WIFICONNAME == null) {
								Config.WIFISTATE = ChangeWifiState();
							} else {
								Config.WIFISTATE = Config.WIFICONNAME;
							}

							MainActivity.NetState = "wifi";
							ScanWifi();
						}

						mhandler.sendEmptyMessage(STATECHANGE);
						Log.d("The wifi is : " + Config.WIFISTATE);
					}
				});

		// Connectivity broadcasts reach the shared NetworkReceiver only while this registration
		// lasts. onPause removes it and onResume registers it again.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mNetworkReceiver, filter);

		mNetworkReceiver.init(getApplicationContext());

		Log.d("WifiActivity init");
	}

	/* 取当前 SSID，并去掉两端的引号 */
	private String ChangeWifiState() {

		Log.d("abc===========  SSID : " + mWifiAdmin.getSSID());
		// Strips one pair of surrounding double quotes: a reported SSID written as "Home" with
		// quotes becomes Home, while an unquoted Home passes through. A null SSID or one shorter
		// than two characters gives the not-connected text, and the length check keeps the
		// substring calls in range.
		if (mWifiAdmin.getSSID() != null && mWifiAdmin.getSSID().length() >= 2) {
			if (mWifiAdmin.getSSID().substring(0, 1).equals("\"")
					&& mWifiAdmin
							.getSSID()
							.substring(mWifiAdmin.getSSID().length() - 1,
									mWifiAdmin.getSSID().length()).equals("\"")) {
				return mWifiAdmin.getSSID().substring(1,
						mWifiAdmin.getSSID().length() - 1);
			} else {
				return mWifiAdmin.getSSID();
			}
		} else {
			return "网络未连接";
		}
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/* scan WIFI list */
	private void ScanWifi() {
		// The lock is created only on the first call; later calls just scan and start a background
		// refresh.
		if (searchWifiLock == null) {
			Log.d("Here1");
			searchWifiLock = mWifiAdmin.CreateWifiLock(WifiManager.WIFI_MODE_FULL, "GaeaTV");
		}
		Log.d("Here2");
		mWifiAdmin.StartScan();
		Log.d("Here3");
		new UpdateWifiListAsyncTask().execute();
		Log.d("Here4");
	}

	/* open wifi */
	@SuppressLint("ShowToast")
	private void OpenWifi() {

		// Nothing is scanned or refreshed when WifiAdmin.OpenWifi returns false. The toast wording
		// depends on whether the radio is already enabled or still turning on.
		if (mWifiAdmin.OpenWifi()) {
			Toast.makeText(
					WifiActivity.this,
					new StringBuilder("WIFI：")
							.append(mWifiAdmin.getWifiServerState() == WifiManager.WIFI_STATE_ENABLED ? " 已经打开了哦"
									: " 正在为您打开... ").toString(),
					Toast.LENGTH_LONG).show();
			if (searchWifiLock == null) {
				searchWifiLock = mWifiAdmin.CreateWifiLock(
						WifiManager.WIFI_MODE_FULL, "GaeaTV");
			}
			mWifiAdmin.StartScan();
			/* 异步刷新 listview */
			new UpdateWifiListAsyncTask().execute();

		}
	}

	/* 根据 WIFI 状态生成列表内容 */
	private List<Map<String, Object>> FirstOpenList() {
		List<Map<String, Object>> wifilist = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		// The radio state gives three outcomes: still enabling yields a single OPENING
		// placeholder, enabled yields the scanned network rows, and any other state yields a
		// single NONET placeholder.
		if (mWifiAdmin.getWifiServerState() == WifiManager.WIFI_STATE_ENABLING) {
			/* 正在打开 WIFI*/
			map = new HashMap<String, Object>();
			map.put(CONNECT, R.drawable.wifi_no);
			map.put(TITLE, OPENING);
			map.put(ICON, R.drawable.lock_open);
			wifilist.add(map);
		} else if (mWifiAdmin.getWifiServerState() == WifiManager.WIFI_STATE_ENABLED) {

			if (mWifiAdmin.getSSID() != null) {
				map = new HashMap<String, Object>();
				map.put(CONNECT, R.drawable.wifi_no);
				map.put(TITLE, mWifiAdmin.getSSID());
				map.put(ICON, R.drawable.wifi_ok4);
				wifilist.add(map);
			}

			wifilist = getWifiInfoList(getAllNetWorkList());
		} else {
			/* 说明没有搜索到 WIFI */
			map = new HashMap<String, Object>();
			map.put(CONNECT, R.drawable.wifi_no);
			map.put(TITLE, NONET);
			map.put(ICON, R.drawable.lock_close);
			wifilist.add(map);

		}
		return wifilist;
	}

	/* 去掉雷同WIFI */
	private List<ScanResult> RemoveSame(List<ScanResult> list) {
		String mSSID = "";
		int i = 0;
		int j = 0;
		if (list != null) {
			// Keeps the first result of each SSID and removes later ones from the same list in
			// place. After a removal j steps back, so the element shifted into slot j is checked
			// too. Example: A,B,A,A becomes A,B during i=0. A null list comes back as is, and an
			// empty or one-item list skips the loop since size()-1 is at most 0.
			for (i = 0; i < list.size() - 1; i++) {
				mSSID = list.get(i).SSID;
				for (j = i + 1; j < list.size(); j++) {
					if (list.get(j).SSID.equals(mSSID)) {
						list.remove(list.get(j));
						j--;
					}

				}
			}
			return list;
		} else {
			return list;
		}

	}

	/* 根据强度改变显示图片 */
	private Map<String, Object> CheckLevel(ScanResult mScanResult,
			String mSSID, Map<String, Object> map) {
		// Characters 1-3 of the capabilities string decide the icon set: "[ESS]" starts with ESS
		// and gets the open icons, while anything else, such as a string starting with [WPA, gets
		// the lock icons.
		if (mScanResult.capabilities.substring(1, 4).equals("ESS")) {
			// Levels are dBm buckets: -60 and above gets 4 bars, -75 to -61 gets 3, -90 to -76
			// gets 2, and below -90 gets 1; for example -70 gives the 3-bar icon.
			if (mScanResult.level >= -60) { // 表示信号最好
				map.put(ICON, R.drawable.wifi_ok4);
			} else if ((mScanResult.level >= -75) && (mScanResult.level < -60)) {
				map.put(ICON, R.drawable.wifi_ok3);
			} else if ((mScanResult.level >= -90) && (mScanResult.level < -75)) {
				map.put(ICON, R.drawable.wifi_ok2);
			} else {
				map.put(ICON, R.drawable.wifi_ok1);
			}
		} else {
			if (mScanResult.level >= -60) { // 表示信号最好
				map.put(ICON, R.drawable.wifi_lock4);
			} else if ((mScanResult.level >= -75) && (mScanResult.level < -60)) {
				map.put(ICON, R.drawable.wifi_lock3);
			} else if ((mScanResult.level >= -90) && (mScanResult.level < -75)) {
				map.put(ICON, R.drawable.wifi_lock2);
			} else {
				map.put(ICON, R.drawable.wifi_lock1);
			}
		}

		return map;
	}

	/* 把扫描结果转换成 listview 的数据 */
	private List<Map<String, Object>> getWifiInfoList(List<ScanResult> getlist) {
		String mSSID = "";
		Map<String, Object> map;
		List<Map<String, Object>> wifilist = new ArrayList<Map<String, Object>>();
		int i = 0;
		int j = 0;
		ScanResult mScanResult;

		if (getlist != null) {
			// Duplicates are removed first, so each SSID produces at most one row.
			List<ScanResult> list = RemoveSame(getlist);
			for (i = 0; i < list.size(); i++) {
				map = new HashMap<String, Object>();
				mScanResult = list.get(i);
				mSSID = mScanResult.SSID;

				Log.d("The " + Config.WIFISTATE + " is here");
				/* 已经连接的 WIFI 永远置于list顶部 */
				if (mWifiAdmin.CheckAPIsExist(mSSID) == -1) {
					if (Config.WIFISTATE.equals(mSSID)) {
						Log.d(Config.WIFISTATE + " are equal1 " + mSSID);
						/* 表示已连接该网络并可用 */
						map.put(CONNECT, R.drawable.wifi_yes);
						map.put(TITLE, mSSID);
						map.put(DETAIL, "unc#" + mScanResult.capabilities
								+ "#-1");
						wifilist.add(0, CheckLevel(mScanResult, mSSID, map));

					} else {
						Log.d(Config.WIFISTATE + " not equal2 " + mSSID);
						map.put(CONNECT, R.drawable.wifi_no);
						map.put(TITLE, mSSID);
						map.put(DETAIL, "unc#" + mScanResult.capabilities
								+ "#-1");

						wifilist.add(CheckLevel(mScanResult, mSSID, map));
					}
				} else { /* 意味着 已配置过 */
					// For a configured network, j indexes getWifiConfigList and DETAIL becomes
					// con#capabilities#status with the saved status number; again the connected
					// row goes to the top.
					j = mWifiAdmin.CheckAPIsExist(mSSID); // 表示在 getWifiConfigList
															// 里面的位置
					if (Config.WIFISTATE.equals(mSSID)) {
						Log.d(Config.WIFISTATE + " are equal " + mSSID);
						/* 表示已连接该 WIFI */
						map.put(CONNECT, R.drawable.wifi_yes);
						if (mWifiAdmin
								.getWifiConfigList()
								.get(j).status == WifiConfiguration.Status.CURRENT) {
							map.put(TITLE, mSSID);
							map.put(DETAIL, "con#" + mScanResult.capabilities
									+ "#"
									+ mWifiAdmin.getWifiConfigList()
											.get(j).status);
						} else if (mWifiAdmin
								.getWifiConfigList()
								.get(j).status == WifiConfiguration.Status.DISABLED) {
							map.put(TITLE, mSSID);
							map.put(DETAIL, "con#" + mScanResult.capabilities
									+ "#"
									+ mWifiAdmin.getWifiConfigList()
											.get(j).status);
						} else if (mWifiAdmin
								.getWifiConfigList()
								.get(j).status == WifiConfiguration.Status.ENABLED) {
							map.put(TITLE, mSSID);
							map.put(DETAIL, "con#" + mScanResult.capabilities
									+ "#"
									+ mWifiAdmin.getWifiConfigList()
											.get(j).status);
						} else { // 出错
							Log.d("Here is else1");
						}
						wifilist.add(0, CheckLevel(mScanResult, mSSID, map));
					} else {
						Log.d(Config.WIFISTATE + " not equal " + mSSID);
						map.put(CONNECT, R.drawable.wifi_no);
						if (mWifiAdmin
								.getWifiConfigList()
								.get(j).status == WifiConfiguration.Status.CURRENT) {
							map.put(TITLE, mSSID);
							map.put(DETAIL, "con#" + mScanResult.capabilities
									+ "#"
									+ mWifiAdmin.getWifiConfigList()
											.get(j).status);
						} else if (mWifiAdmin
								.getWifiConfigList()
								.get(j).status == WifiConfiguration.Status.DISABLED) {
							map.put(TITLE, mSSID);
							map.put(DETAIL, "con#" + mScanResult.capabilities
									+ "#"
									+ mWifiAdmin.getWifiConfigList()
											.get(j).status);
						} else if (mWifiAdmin
								.getWifiConfigList()
								.get(j).status == WifiConfiguration.Status.ENABLED) {
							map.put(TITLE, mSSID);
							map.put(DETAIL, "con#" + mScanResult.capabilities
									+ "#"
									+ mWifiAdmin.getWifiConfigList()
											.get(j).status);
						} else { // 出错
							Log.d("Here is else2");
						}
						wifilist.add(CheckLevel(mScanResult, mSSID, map));
					}
				}
			}
			return wifilist;
		} else { /* 意味着未扫到任何Wifi */

			// A null scan list yields one NONET placeholder, which the click handler treats as a
			// retry row.
			map = new HashMap<String, Object>();
			map.put(CONNECT, R.drawable.wifi_no);
			map.put(TITLE, NONET);
			map.put(ICON, R.drawable.wifi_lock1);
			wifilist.add(map);
			return wifilist;

		}

	}

	private List<ScanResult> getAllNetWorkList() {
		/* 获取网络列表 */
		mWifiAdmin.StartScan();
		return mWifiAdmin.getWifiList();
	}

	/* 在 UI 线程中刷新 listview */
	private void UpdateUI(final List<Map<String, Object>> list) {
		// Posts to the UI thread so the update works from any thread; setting the adapter again
		// makes the ListView rebuild from the new list.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter.setList(list);
				listview.setAdapter(adapter);
			}
		});
	}

	/* 根据加密方式进行不同连接判定 */
	private void CheckAPStyle(int position, Map<String, Object> map,
			String type) {

		// Field 1 of DETAIL is the capabilities text, and its characters 1-3 pick the dialog:
		// [WPA2-PSK-CCMP][ESS] gives WPA, [WEP][ESS] gives WEP, and [ESS] gives ESS.
		final String cipher = splitDetail((String) map.get(DETAIL))[1]
				.substring(1, 4); // 获取加密方式（如 [WPA-EAP-CCMP] 中的 WPA）
		Log.d("The CHECK is " + cipher);
		if ("WPA".equals(cipher)) {
			newWPAAlertDialog(position, map, type);
		} else if ("ESS".equals(cipher)) {
			newESSAlertDialog("" + map.get(TITLE), "", type);
		} else if ("WEP".equals(cipher)) {
			newWEPAlertDialog(position, map, type);
		} else {
			// Any other prefix connects straight away with an empty password.
			ReadyConnect("" + map.get(TITLE), "", type);
		}
	}

	// Here is an example of the split() is "[SSID] unc#[ESS]#-1"
	private static String[] splitDetail(String value) {

		// A null DETAIL gets a default whose first field is not con, so the row is handled as
		// unconfigured.
		if (value != null) {
			return value.split("#");
		} else {
			String s = "ucn#[]#-1";
			return s.split("#");
		}
	}

	/* 检查SSID ， 查看是否连接过，是否需要弹出对话框 */
	public void CheckShowDialog(final int position, final Map<String, Object> map, int resultId, int NetId) {
		String value = "" + map.get(DETAIL);
		// -1 表示没有连接过
		Log.d("The value is " + value);
		// type is the capabilities field and con is the configured marker, con or unc, that
		// getWifiInfoList wrote.
		String type = splitDetail(value)[1];
		Log.d("value.split is " + type);
		final String con = splitDetail(value)[0];
		final String SSID = "" + map.get(TITLE);

		// Tapping the network that is already connected does nothing, whether it matches by name
		// or by network id (-1, no connection, matches nothing).
		if (Config.WIFISTATE.equals(map.get(TITLE))
				|| (resultId == NetId && NetId != -1)) {
			Log.d("I'm press the connect button!");
			return;
		}
		if (con.equals("con")) {
			Log.d("It's con");
			// For a saved network the ConnectConfigAP result picks the path: 3 shows the success
			// toast, 2 the failure toast, and 0, 1 or any other value falls back to the dialog for
			// the network's security type.
			switch (mWifiAdmin.ConnectConfigAP(SSID)) {
			case 0:
			case 1:
				Log.d("It's false");
				CheckAPStyle(position, map, type);
				break;

			case 2:
				Log.d("faild");
				ConfigFailed(SSID);
				break;

			case 3:
				Log.d("success");
				ConfigSuccess(SSID);
				break;

			default:
				CheckAPStyle(position, map, type);
				break;
			}

		} else {
			Log.d("It's unc");
			CheckAPStyle(position, map, type);
		}
	}

	private void newESSAlertDialog(final String ssid, final String password,
			final String type) {

		LayoutInflater inflater = LayoutInflater.from(this);
		// The open-network dialog has no input field; it passes on the empty password given by
		// CheckAPStyle.
		final View v = inflater.inflate(R.layout.essdialog, null);// 引入布局

		new AlertDialog.Builder(this)
				.setTitle("WIFI名字:  " + ssid)
				.setCancelable(true)
				.setView(v)
				.setPositiveButton("连接",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// ReadyConnect's boolean result picks the success or failure
								// toast.
								if (ReadyConnect(ssid, password, type)) {
									ConfigSuccess(ssid);
								} else {
									ConfigFailed(ssid);
								}
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						})
				.create()
				.show();
	}

	/* WPA 加密 WIFI 的密码输入 dialog */
	private void newWPAAlertDialog(final int position,
			final Map<String, Object> map, final String type) {

		LayoutInflater inflater = LayoutInflater.from(this);
		final View v = inflater.inflate(R.layout.wpadialog, null);// 引入布局

		final String ssid = "" + map.get(TITLE);

		new AlertDialog.Builder(this)
				.setTitle("WIFI名字:  " + ssid)
				.setCancelable(true)
				.setView(v)
				.setPositiveButton("连接",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								Log.d("WPA-I press button connect");
								// The password is read when the button is pressed, from the text
								// field of the inflated wpadialog layout.
								String password = ((EditText) v
										.findViewById(R.id.editTextwpa))
										.getText().toString();
								if (ReadyConnect(ssid, password, type)) {
									ConfigSuccess(ssid);
								} else {
									ConfigFailed(ssid);
								}
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						})
				.create()
				.show();
	}

	/* Add for WEP dialog */
	private void newWEPAlertDialog(final int position,
			final Map<String, Object> map, final String type) {

		LayoutInflater inflater = LayoutInflater.from(this);
		final View v = inflater.inflate(R.layout.wepdialog, null);// 引入布局

		final String ssid = "" + map.get(TITLE);

		new AlertDialog.Builder(this)
				.setTitle("WIFI名字:  " + ssid)
				.setCancelable(true)
				.setView(v)
				.setPositiveButton("连接",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								// The key is read when the button is pressed, from the text field
								// of the inflated wepdialog layout.
								String password = ((EditText) v
										.findViewById(R.id.editTextwep))
										.getText().toString();
								if (ReadyConnect(ssid, password, type)) {
									ConfigSuccess(ssid);
								} else {
									ConfigFailed(ssid);
								}
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						})
				.create()
				.show();
	}

	/* 根据加密方式连接 WIFI */
	@SuppressLint("ShowToast")
	private boolean ReadyConnect(String ssid, String password, String type) {

		Toast.makeText(WifiActivity.this, " WIFI 正在匹配密钥...",
				Toast.LENGTH_LONG).show();

		// A fresh WifiAdmin is built for each attempt instead of reusing mWifiAdmin.
		WifiAdmin wc = new WifiAdmin(this);

		// type is the full capabilities text; its three-character prefix selects the cipher type
		// as in CheckAPStyle, and any unknown prefix maps to WIFICIPHER_INVALID.
		final String cipher = type.substring(1, 4);
		Log.d("The type here is : " + type);
		return cipher
				.equals("WPA") ? wc.Connect(ssid, password,
				WifiAdmin.WifiCipherType.WIFICIPHER_WPA)
				: cipher.equals("ESS") ? wc.Connect(ssid, password,
						WifiAdmin.WifiCipherType.WIFICIPHER_NOPASS)
						: cipher.equals("WEP") ? wc.Connect(ssid, password,
								WifiAdmin.WifiCipherType.WIFICIPHER_WEP)
								: wc.Connect(ssid, password,
										WifiAdmin.WifiCipherType.WIFICIPHER_INVALID);
	}

	/* 异步更新 WIFI 列表 */
	class UpdateWifiListAsyncTask extends
			AsyncTask<String, Boolean, List<Map<String, Object>>> {

		public UpdateWifiListAsyncTask() {

		}

		/**
		 * Runs FirstOpenList off the UI thread; it starts a scan and builds the rows.
		 */
		@Override
		protected List<Map<String, Object>> doInBackground(String... params) {
			/* get the WIFI List */
			return FirstOpenList();
		}

		@Override
		protected void onPostExecute(List<Map<String, Object>> result) {
			super.onPostExecute(result);
			// onPostExecute already runs on the UI thread, so the runOnUiThread inside UpdateUI
			// executes the update immediately.
			UpdateUI(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
			super.onProgressUpdate(values);
		}
	}

	@SuppressLint("ShowToast")
	private void ConnectSuccess() {
		Toast.makeText(WifiActivity.this, "WIFI已连接!", 2).show();
	}

	@SuppressLint("ShowToast")
	private void ConfigSuccess(String ssid) {
		Log.d("ConfigSuccess");
		Toast.makeText(
				WifiActivity.this,
				"WIFI - " + ssid
						+ " 网络匹配成功！         正在连接...",
				Toast.LENGTH_LONG).show();
	}

	@SuppressLint("ShowToast")
	private void ConfigFailed(String ssid) {

		Log.d("ConfigFailed");
		Toast.makeText(WifiActivity.this, "WIFI - " + ssid + " 网络匹配失败！",
				2).show();
	}

	@SuppressLint("HandlerLeak")
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// STATECHANGE repeats the steps of ScanWifi: create the lock once, start a scan, then
			// refresh the list in the background.
			switch (msg.what) {
			case STATECHANGE:
				Log.d("WifiActivity " + msg.what);
				if (searchWifiLock == null) {
					searchWifiLock = mWifiAdmin.CreateWifiLock(
							WifiManager.WIFI_MODE_FULL, "GaeaTV");
				}
				mWifiAdmin.StartScan();
				/* 异步刷新 listview */
				new UpdateWifiListAsyncTask().execute();
				break;
			case CONNECTSUCCESS:
				ConnectSuccess();
				break;
			}
			super.handleMessage(msg);
		}

	};

}
