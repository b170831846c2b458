/*
 * Hosts the launcher's package UI on Android and ties it to platform state. While the package
 * loads, a full-screen image and a spinner cover the screen. Once the window starts, they are
 * hidden, the window is kept in a static field for other classes, the app list is built, the
 * package-watching service starts and a network receiver is registered. Each network change sets a
 * status label in Config and is pushed into the UI as an event and an entity message, and the last
 * state is pushed again on resume.
 */
package com.app.tv.dins;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Process;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welbetec.agate.setting.WifiAdmin;
import com.welbetec.tv.data.Config;
import com.welbetec.tv.resolver.ActivityMessageResolver;
import com.tendcloud.tenddata.TCAgent;

import ni.Kronos.EKronosEntityMessage;
import ni.app.AppConfig;
import ni.app.BaseAppWindow;
import ni.common.util.Log;
import ni.library.android.activity.GpkActivity;
import ni.library.android.app.AppContext;
import ni.library.android.app.AppManager;
import ni.library.android.receiver.NetworkReceiver;
import ni.library.utils.AppUtils;
import ni.niLang.Lib;

public class MainActivity extends GpkActivity {
	static {
		Lib.loadModule("niUI");
		Lib.loadModule("niSound");
		Lib.loadModule("niPainter");
		Lib.loadModule("niScene");
		Lib.loadModule("niPhysics");
		Lib.loadModule("Kronos");
	}

	/**
	 * Set in onStarted and null until then.
	 */
	public static Context mContext;
	private ImageView mLoading = null;
	private ProgressBar mProgressBar = null;
	private WifiAdmin mWifiAdmin;
	private NetworkReceiver mNetworkReceiver = null;

	/**
	 * Holds the last network state seen: internet, disconnected or wifi. It stays null until the
	 * first change, and while it is null onResume pushes nothing.
	 */
	public static String NetState = null;
	public static BaseAppWindow sAppwindow = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.setReportUncaughtExceptions(true);

		FrameLayout.LayoutParams progressparams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Pins the spinner 195 pixels up and 390 pixels left of the bottom-right corner, over the
		// splash image.
		progressparams.bottomMargin = 195;
		progressparams.rightMargin = 390;
		progressparams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

		mLoading = new ImageView(getApplicationContext());
		mProgressBar = new ProgressBar(getApplicationContext());

		mLoading.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.gaya_tvui)); // 设置背景图片
		addContentView(mLoading, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		addContentView(mProgressBar, progressparams);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 切换页面（工作中）
		TCAgent.onResume(this);
		Log.d("Push2!" + NetState);
		if (NetState != null) {
			Log.d("Push3!");
			// The push runs on a new thread after a half-second sleep, so the UI thread is never
			// blocked.
			new Thread(new Runnable() {

				public void run() {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					AppUtils.pushEventCommand(sAppwindow, "WifiStateChanged",
							null, null);
					AppUtils.pushEntityMessage(sAppwindow,
							EKronosEntityMessage.Custom0, "network_states",
							NetState, null);
					Log.d("Push4!");
				}
			}).start();
			// mNetworkReceiver is null until onStarted, so only resumes after startup re-register
			// the receiver that onPause unregistered.
			if (mNetworkReceiver != null) {
				Log.d("onResume");
				initNetwork();

			}
		}
	}

	@Override
	protected void onPause() {
		if (mNetworkReceiver != null) {
			Log.d("onPause");
			unregisterReceiver(mNetworkReceiver);
		}
		super.onPause();
		// 切换页面（休息中）
		TCAgent.onPause(this);
	}

	/**
	 * A MAIN intent not brought to front while the app window runs is passed
	 * to the view as key 254.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		String action = intent.getAction();

		// BROUGHT_TO_FRONT is a single bit, so this test is true only when that flag is clear.
		if (Intent.ACTION_MAIN.equals(action)
				&& (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {

			if (sAppwindow != null) {
				_view.onKeyDown(254, null);
				_view.onKeyUp(254, null);
			}
		}
		super.onNewIntent(intent);
	}

	public void onInitConfig(BaseAppWindow appWindow, AppConfig appConfig) {
		appConfig.drawFps = 0;
		super.onInitConfig(appWindow, appConfig);
	}

	@Override
	protected void onDestroy() {
		// Ends the whole process, so static state such as sAppwindow and NetState starts empty on
		// the next launch.
		Process.killProcess(Process.myPid());
		super.onDestroy();
	}

	/**
	 * Does nothing, so the app window is never closed from here.
	 */
	protected void tryClose(BaseAppWindow appWindow) {
	}

	public boolean onStartup(BaseAppWindow appWindow) {
		TCAgent.init(this);
		Init.initHandlers(this.getMessageManager());
		return super.onStartup(appWindow);
	}

	public void onStarted(BaseAppWindow appWindow) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mProgressBar.setVisibility(View.GONE);
				mLoading.setVisibility(View.GONE);
			}
		});

		// Stored before BuildinSet runs, because its cleanup commands are sent to this window.
		sAppwindow = appWindow;

		AppManager appManager = AppContext.getInstance().getAppManager();
		appManager
				.setIgnoredApps(ActivityMessageResolver.IGNORE_PACKAGES);
		// Ignored packages are set before the apps are listed and their titles updated. BuildinSet
		// then adds its extra entries and copies the full list.
		appManager.listApps(false, false);
		appManager.updateAppsTitle(getApplicationContext());
		BuildinSet.buildinApps(appManager);

		startService(new Intent(this, BgService.class));
		mContext = this;
		mWifiAdmin = new WifiAdmin(this);

		// 网络监听
		mNetworkReceiver = NetworkReceiver.getInstance();
		// 初始化
		initNetwork();
		super.onStarted(appWindow);
	}

	private void initNetwork() {
		mNetworkReceiver.register(new NetworkReceiver.OnNetworkChangedListener() {
			@Override
			public void onNetworkChanged(String state) {
				Log.d("===========The states here is : " + state);
				// Each check is independent. Any other state string changes neither field, but the
				// event and message below are still pushed with it.
				if (state.equals("internet")) {
					Config.WIFISTATE = "已连接有线";
					NetState = "internet";
				}

				if (state.equals("disconnected")) {
					Config.WIFISTATE = "网络未连接";
					NetState = "disconnected";
				}
				if (state.equals("wifi")) {
					// A stored connection name takes precedence over the SSID read from the wifi
					// service.
					if (Config.WIFICONNAME == null)
						Config.WIFISTATE = ChangeWifiState();
					else
						Config.WIFISTATE = Config.WIFICONNAME;
					NetState = "wifi";
				}
				Log.d("The wifi is : " + Config.WIFISTATE);
				AppUtils.pushEventCommand(sAppwindow, "WifiStateChanged",
						null, null);
				AppUtils.pushEntityMessage(sAppwindow,
						EKronosEntityMessage.Custom0, "network_states", state,
						null);
			}
		});
		// 注册监听
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mNetworkReceiver, intentFilter);
		mNetworkReceiver.init(getApplicationContext());
	}

	public static void cleanup(BaseAppWindow appwindow, String key) {
		Log.d("!!!!!!!!!!!!!!!!!!!clean");
		AppUtils.pushCommand(appwindow, "::android_events.cleanProperties({["
				+ key + "]})");
	}

	private String ChangeWifiState() {
		String state = "";
		Log.d("abc===========  SSID : " + mWifiAdmin.getSSID());
		// An SSID shorter than two characters counts as not connected. A quoted SSID such as
		// "Home" loses its quotes and becomes Home.
		if (mWifiAdmin.getSSID() == null || mWifiAdmin.getSSID().length() < 2) {
			state = "网络未连接";
		} else {
			if (mWifiAdmin
					.getSSID()
					.substring(0, 1)
					.equals("\"")
					&& mWifiAdmin
							.getSSID()
							.substring(mWifiAdmin.getSSID().length() - 1,
									mWifiAdmin.getSSID().length()).equals("\""))
				state = mWifiAdmin.getSSID().substring(1,
						mWifiAdmin.getSSID().length() - 1);
			else
				state = mWifiAdmin.getSSID();
		}
		return state;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Focus is returned to the UI view before each key press is handled, so the key reaches
		// it.
		if (!_view.hasFocus()) {
			_view.requestFocus();
		}
		return super.onKeyDown(keyCode, event);
	}
}
