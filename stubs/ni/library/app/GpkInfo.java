/* Stand-in for the UI engine library's script package description (ni.* engine, outside code). */
package ni.library.app;

public class GpkInfo {
	public String gpk;
	public String entry;
}
