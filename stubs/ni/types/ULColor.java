/* Stand-in for the UI engine's colour type (ni.* engine, outside code): packs ARGB into an int. */
package ni.types;

public class ULColor {
	public static int build(int r, int g, int b, int a) {
		return (a << 24) | (r << 16) | (g << 8) | b;
	}
}
