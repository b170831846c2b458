package com.app.tv.dins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApkUpdateTest extends LauncherTestBase {
	@Test
	public void checkAnswersUpdateNoneOrError() throws Exception {
		launch();
		SERVED.put("/gaeaui/agate.json", "10".getBytes());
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
		SERVED.remove("/gaeaui/agate.apk");
		send("app://setting/update/1");
		assertNotNull(awaitReceived("answer app://setting/update/1 error"));
		SERVED.put("/gaeaui/agate.apk", "new launcher".getBytes());
		send("app://setting/update/2");
		assertNotNull(awaitReceived("answer app://setting/update/2 completed"));
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("file:///data/data/com.app.tv.dins/files/agate10.apk", intent.getDataString());
	}
}
