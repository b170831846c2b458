/*
 * Stand-in for the UI engine library's window event handler (ni.* engine, outside code). The
 * script's message URLs arrive through rootMessage and go to the resolver with the URL's tag; its
 * answer goes to the window.
 */
package ni.library.app;

import ni.app.AppConfig;
import ni.app.BaseAppWindow;
import ni.common.util.Log;
import ni.library.message.handler.MessageHandlerManager;
import ni.library.message.handler.MessageUrl;
import ni.library.utils.Query;
import ni.niSystem.IMessage;
import ni.niUI.IWidget;

public class BaseAppEventHandler extends MessageHandlerManager {
	/** Who receives the window's events. */
	public interface AppEventReceiver {
	}

	private GpkInfo mGpkInfo;

	public void initConfig(BaseAppWindow appWindow, AppConfig appConfig) {
		Log.d("initConfig");
	}

	public boolean startup(AppEventReceiver receiver, BaseAppWindow appWindow, GpkInfo nfo) {
		mGpkInfo = nfo;
		Log.d("startup " + nfo.gpk + " " + nfo.entry);
		return true;
	}

	public boolean rootMessage(final BaseAppWindow appWindow, IWidget w, int msg, Object data, Object extra) {
		final String url = String.valueOf(data);
		return route(new MessageUrl(url), new Query.Callback() {
			public void onDataAvailable(String answer) {
				appWindow.receive("answer " + url + " " + answer);
			}

			public void onDataError() {
				appWindow.receive("error " + url);
			}
		});
	}

	public boolean windowMessage(BaseAppWindow appWindow, IMessage msg) {
		return false;
	}

	public void shutdown(BaseAppWindow appWindow) {
		Log.d("shutdown " + mGpkInfo.gpk + ", the window received " + appWindow.getReceived());
	}
}
