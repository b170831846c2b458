/* Stand-in for the UI engine's application runner (ni.* engine, outside code): starts a window through its handler. */
package ni.app;

public class App {
	public static void run(AppEventHandler handler) {
		handler.onShutdown(start(handler));
	}

	/** Makes a window and its settings, then initialises and starts it as the engine would. */
	public static BaseAppWindow start(AppEventHandler handler) {
		BaseAppWindow window = new BaseAppWindow();
		handler.onInitConfig(window, new AppConfig());
		if (handler.onStartup(window)) {
			handler.onStarted(window);
		}
		return window;
	}
}
