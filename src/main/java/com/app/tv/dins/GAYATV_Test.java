/*
 * Runs the launcher package on the JVM through App.run, using archive assets/app.gpk with entry
 * assets/main.niw. The static block loads the native modules, and the constructor adds the SDK
 * folder as a resource source. App.run is given this handler, whose config, startup, started and
 * shutdown callbacks delegate to a BaseAppEventHandler. Every window and root message is forwarded
 * to that same handler, which also receives the resolvers from Init.
 */
package com.app.tv.dins;

import ni.app.App;
import ni.app.AppConfig;
import ni.app.AppEventHandler;
import ni.app.BaseAppWindow;
import ni.library.app.BaseAppEventHandler;
import ni.library.app.GpkInfo;
import ni.library.utils.AppUtils;
import ni.niLang.Lib;
import ni.niSystem.IMessage;
import ni.niSystem.niSystem;
import ni.niUI.IWidget;
import ni.types.ULColor;

public class GAYATV_Test implements AppEventHandler,
		BaseAppEventHandler.AppEventReceiver {
	static {
		Lib.loadModule("niSystem");
		Lib.loadModule("niGraphics");
		Lib.loadModule("niUI");
		Lib.loadModule("niSound");
		Lib.loadModule("niPainter");
		Lib.loadModule("niScene");
		Lib.loadModule("niPhysics");
		Lib.loadModule("Kronos");
	}

	private final String sdkPath = "K:/Work/niLang/";
	private final String gpkPath = "assets/app.gpk";
	private final String iconPath = "C:/Users/Administrator/Desktop/icons";

	private final BaseAppEventHandler mHandler = new BaseAppEventHandler();

	public GAYATV_Test() {
		niSystem.getResources().addSource(sdkPath);
	}

	@Override
	public void onInitConfig(BaseAppWindow appWnd, AppConfig cfg) {
		mHandler.initConfig(appWnd, cfg);

		cfg.windowTitle = "Skyworth2 - JVM - Launcher";
		cfg.drawFps = 0;
		cfg.renDriver = "GL2";
		cfg.rootWidgetBackgroundColor = ULColor.build(0, 0, 0, 255);
	}

	@Override
	public boolean onStartup(BaseAppWindow appWindow) {
		// Registers the same resolvers that MainActivity.onStartup registers, then starts the
		// package's entry screen from the archive path.
		Init.initHandlers(mHandler);

		GpkInfo nfo = new GpkInfo();
		nfo.gpk = gpkPath;
		nfo.entry = "assets/main.niw";
		return mHandler.startup(this, appWindow, nfo);
	}

	@Override
	public void onStarted(BaseAppWindow appWindow) {
		this.initData(appWindow);
	}

	@Override
	public boolean onRootMessage(BaseAppWindow appWindow, IWidget w, int msg,
			Object data, Object extra) throws Exception {
		return mHandler.rootMessage(appWindow, w, msg, data, extra);
	}

	@Override
	public void onShutdown(BaseAppWindow appWindow) {
		mHandler.shutdown(appWindow);
	}

	@Override
	public boolean onWindowMessage(BaseAppWindow appWindow, IMessage msg)
			throws Exception {
		return mHandler.windowMessage(appWindow, msg);
	}

	private void initData(BaseAppWindow appWindow) {
		// Tells the UI the network is connected, because this class has no network receiver of its
		// own to report it.
		AppUtils.pushEventCommand(appWindow, "NetworkConnected", null, null);
	}

	public static void main(String[] args) {
		App.run(new GAYATV_Test());
	}
}
