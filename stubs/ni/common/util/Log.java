/* Stand-in for the UI engine's log (the ni.* engine is outside code no registry serves): prints to standard output. */
package ni.common.util;

public class Log {
	public static void d(String msg) {
		System.out.println("D " + msg);
	}

	public static void w(String msg) {
		System.out.println("W " + msg);
	}

	public static void e(String msg) {
		System.out.println("E " + msg);
	}
}
