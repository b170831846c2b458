package com.app.tv.dins;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ni.common.util.Log;
import ni.library.android.app.AppContext;

/*
 * Installs the app store bundled as res/raw/appstore: it is written to dir/name when it is not
 * there yet, then handed to the package installer.
 */
public class InstallAPK {
	public static void installApk(String dir, String name) {
		File file = new File(dir, name);
		// A file already at dir/name is never rewritten; only a missing one is copied out of the
		// raw resource.
		if (!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				InputStream in = AppContext.getInstance().getApplicationContext().getResources()
						.openRawResource(R.raw.appstore);
				FileOutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[4096];
				// read gives -1 at the end of the stream, which ends the loop.
				for (int count; (count = in.read(buffer)) > 0;) {
					out.write(buffer, 0, count);
				}
				out.close();
				in.close();
			} catch (IOException e) {
				Log.e("Can't write " + file + ": " + e);
				// When the copy fails, the installer is not opened.
				return;
			}
		}
		DownLoadAPK.OpenFile(file);
	}
}
