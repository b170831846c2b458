/*
 * Stand-in for the UI engine library's Activity (ni.* engine, outside code). Its engine view draws
 * nothing and hands its keys to the window; once the subclass's onCreate has finished, the window
 * is started: onInitConfig, onStartup, onStarted.
 */
package ni.library.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import ni.app.App;
import ni.app.AppConfig;
import ni.app.AppEventHandler;
import ni.app.BaseAppWindow;
import ni.library.android.app.AppContext;
import ni.library.app.BaseAppEventHandler;
import ni.library.app.GpkInfo;
import ni.niSystem.IMessage;
import ni.niUI.IWidget;

public class GpkActivity extends Activity implements AppEventHandler, BaseAppEventHandler.AppEventReceiver {
	private final BaseAppEventHandler mMessageManager = new BaseAppEventHandler();
	private BaseAppWindow mWindow;
	protected View _view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppContext.getInstance().init(getApplicationContext());
		_view = new View(this) {
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				mWindow.receive("key down " + keyCode);
				return true;
			}

			@Override
			public boolean onKeyUp(int keyCode, KeyEvent event) {
				mWindow.receive("key up " + keyCode);
				return true;
			}
		};
		_view.setFocusable(true);
		setContentView(_view);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mWindow = App.start(this);
	}

	public BaseAppEventHandler getMessageManager() {
		return mMessageManager;
	}

	/** The engine's close request, made on Back. */
	protected void tryClose(BaseAppWindow appWindow) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			tryClose(mWindow);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onInitConfig(BaseAppWindow appWindow, AppConfig appConfig) {
		mMessageManager.initConfig(appWindow, appConfig);
	}

	public boolean onStartup(BaseAppWindow appWindow) {
		GpkInfo nfo = new GpkInfo();
		nfo.gpk = "assets/app.gpk";
		nfo.entry = "assets/main.niw";
		return mMessageManager.startup(this, appWindow, nfo);
	}

	public void onStarted(BaseAppWindow appWindow) {
	}

	public boolean onRootMessage(BaseAppWindow appWindow, IWidget w, int msg, Object data, Object extra) {
		return mMessageManager.rootMessage(appWindow, w, msg, data, extra);
	}

	public void onShutdown(BaseAppWindow appWindow) {
		mMessageManager.shutdown(appWindow);
	}

	public boolean onWindowMessage(BaseAppWindow appWindow, IMessage msg) {
		return mMessageManager.windowMessage(appWindow, msg);
	}
}
