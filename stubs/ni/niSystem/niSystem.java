/* Stand-in for the UI engine's system module (ni.* engine, outside code): keeps the resource sources it is given. */
package ni.niSystem;

import java.util.ArrayList;
import java.util.List;

public class niSystem {
	private static final Resources sResources = new Resources();

	public static Resources getResources() {
		return sResources;
	}

	public static class Resources {
		private final List<String> mSources = new ArrayList<String>();

		public void addSource(String path) {
			mSources.add(path);
		}
	}
}
