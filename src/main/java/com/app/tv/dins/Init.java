/*
 * Wires the app's message resolvers into a message handler manager. A download handler gets the
 * app-info, new-app-info and settings resolvers. An action handler gets the background-load,
 * task-clean, device-info, uninstall, activity-message and app-change resolvers. MainActivity and
 * the desktop test runner both call this during startup, and each call registers two new handlers.
 */
package com.app.tv.dins;

import com.welbetec.tv.resolver.ActivityMessageResolver;
import com.welbetec.tv.resolver.BgLoadResolver;
import com.welbetec.tv.resolver.ChangeAppActionResolver;
import com.welbetec.tv.resolver.CleanTaskResolver;
import com.welbetec.tv.resolver.DeviceInfoResolver;
import com.welbetec.tv.resolver.NewAppInfoResolver;
import com.welbetec.tv.resolver.SettingLoadResolver;
import com.welbetec.tv.resolver.UninstallAppResolver;

import ni.library.message.handler.BaseActionHandler;
import ni.library.message.handler.BaseDownloadHandler;
import ni.library.message.handler.MessageHandlerManager;
import ni.library.message.resolver.AppInfoResolver;

public class Init {
	public static void initHandlers(MessageHandlerManager manager) {
		BaseDownloadHandler mDHandler = new BaseDownloadHandler();
		BaseActionHandler mActionHandler = new BaseActionHandler();
		// Add resolvers
		mDHandler.add(new AppInfoResolver());
		mDHandler.add(new NewAppInfoResolver());
		mDHandler.add(new SettingLoadResolver());
		manager.registerMessageHandler(mDHandler);
		mActionHandler.add(new BgLoadResolver());
		mActionHandler.add(new CleanTaskResolver());
		mActionHandler.add(new DeviceInfoResolver());
		mActionHandler.add(new UninstallAppResolver());
		mActionHandler.add(new ActivityMessageResolver());
		mActionHandler.add(new ChangeAppActionResolver());
		manager.registerMessageHandler(mActionHandler);
	}
}
