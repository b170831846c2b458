/* Stand-in for the UI engine's module loader (ni.* engine, outside code): loads nothing, only logs. */
package ni.niLang;

import ni.common.util.Log;

public class Lib {
	public static void loadModule(String name) {
		Log.d("module " + name);
	}
}
