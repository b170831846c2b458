/* Stand-in for the UI engine's window event interface (ni.* engine, outside code). */
package ni.app;

import ni.niSystem.IMessage;
import ni.niUI.IWidget;

public interface AppEventHandler {
	void onInitConfig(BaseAppWindow appWindow, AppConfig appConfig);

	boolean onStartup(BaseAppWindow appWindow);

	void onStarted(BaseAppWindow appWindow);

	boolean onRootMessage(BaseAppWindow appWindow, IWidget w, int msg, Object data, Object extra) throws Exception;

	void onShutdown(BaseAppWindow appWindow);

	boolean onWindowMessage(BaseAppWindow appWindow, IMessage msg) throws Exception;
}
