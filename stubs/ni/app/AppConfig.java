/* Stand-in for the UI engine's window settings (ni.* engine, outside code): a plain holder. */
package ni.app;

public class AppConfig {
	public String windowTitle;
	public int drawFps;
	public String renDriver;
	public int rootWidgetBackgroundColor;
}
