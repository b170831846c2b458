/*
 * Tests the update path of the setting message against the local server. checkupdate reads the
 * served agate.json number and answers update, none, or error when there is no network. update
 * saves the served agate.apk as agate10.apk for the installer, or answers error when the file is
 * missing or cut off.
 */
package com.app.tv.dins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApkUpdateTest extends LauncherTestBase {
	@Test
	public void checkAnswersUpdateNoneOrError() throws Exception {
		launch();
		SERVED.put("/gaeaui/agate.json", "10".getBytes());
		// Each request carries a new trailing number, so awaitReceived matches its own answer
		// rather than an earlier one.
		send("app://setting/checkupdate/1");
		assertNotNull(awaitReceived("answer app://setting/checkupdate/1 update"));
		SERVED.put("/gaeaui/agate.json", "9".getBytes());
		send("app://setting/checkupdate/2");
		assertNotNull(awaitReceived("answer app://setting/checkupdate/2 none"));
		setNetwork(-1);
		send("app://setting/checkupdate/3");
		assertNotNull(awaitReceived("answer app://setting/checkupdate/3 error"));
	}

	@Test
	public void downloadReachesTheInstallerOrAnswersError() throws Exception {
		launch();
		// As on a device, the files folder is the download folder.
		Path device = Paths.get("/data/data/com.app.tv.dins/files");
		Files.createDirectories(device);
		Files.deleteIfExists(device.resolve("agate10.apk"));
		Path files = context().getFilesDir().toPath();
		Files.delete(files);
		Files.createSymbolicLink(files, device);

		// With nothing served, the server answers 404, which must end in error.
		SERVED.remove("/gaeaui/agate.apk");
		send("app://setting/update/1");
		assertNotNull(awaitReceived("answer app://setting/update/1 error"));
		SERVED.put("/gaeaui/agate.apk", "new launcher".getBytes());
		// A cut path sends half of its body and then drops the connection, which must also answer
		// error.
		CUT.add("/gaeaui/agate.apk");
		send("app://setting/update/2");
		assertNotNull(awaitReceived("answer app://setting/update/2 error"));
		CUT.clear();
		send("app://setting/update/3");
		assertNotNull(awaitReceived("answer app://setting/update/3 completed"));
		Intent intent = awaitStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("file:///data/data/com.app.tv.dins/files/agate10.apk", intent.getDataString());
		// The saved file must hold exactly the served bytes.
		assertEquals("new launcher", Files.readString(device.resolve("agate10.apk")));
	}
}
