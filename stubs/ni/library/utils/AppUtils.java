/* Stand-in for the UI engine library's helpers (ni.* engine, outside code): hands what is pushed to the window. */
package ni.library.utils;

import ni.Kronos.EKronosEntityMessage;
import ni.app.BaseAppWindow;

public class AppUtils {
	public static void pushEventCommand(BaseAppWindow appWindow, String event, Object arg1, Object arg2) {
		if (appWindow != null) {
			appWindow.receive("event " + event);
		}
	}

	public static void pushEntityMessage(BaseAppWindow appWindow, EKronosEntityMessage msg, String name,
			Object value, Object extra) {
		if (appWindow != null) {
			appWindow.receive("entity " + msg + " " + name + " " + value);
		}
	}

	public static void pushCommand(BaseAppWindow appWindow, String command) {
		if (appWindow != null) {
			appWindow.receive("command " + command);
		}
	}
}
