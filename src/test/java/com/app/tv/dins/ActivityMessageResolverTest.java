/*
 * Tests the "activity" message: starting an app by its app-list index or by a category entry,
 * dropping and saving a category entry whose app is not installed, downloading a known missing app
 * for the installer, and the fallbacks for the set and market keys.
 */
package com.app.tv.dins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welbetec.tv.data.Config;
import com.welbetec.tv.data.LoadConfigFile;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityMessageResolverTest extends LauncherTestBase {
	@Test
	public void startsTheAppAtTheListIndexAndTheCategoryEntry() {
		installApp("com.example.player");
		installApp("com.example.game");
		launch();
		send("app://activity/start/1");
		// Index 1 of the app list must start the second installed package.
		assertEquals("com.example.game", shadowOf(activity).getNextStartedActivity().getPackage());
		Config.game_apps.add("com.example.player-com.example.player.Main");
		// Category entries are counted from 1 here: with one entry in the game list, index 1
		// starts it.
		send("app://activity/gamestart/1");
		assertEquals("com.example.player", shadowOf(activity).getNextStartedActivity().getPackage());
	}

	@Test
	public void aGoneCategoryEntryIsDroppedAndSaved() {
		launch();
		Config.video_apps.addAll(List.of("com.gone-com.gone.Main", Config.app_tuzi_R));
		// Entry 1 is the uninstalled com.gone, so the only thing the window receives is the
		// APKSuccess event, and only that entry leaves the list.
		assertEquals(List.of("event APKSuccess"), send("app://activity/videostart/1"));
		assertEquals(List.of(Config.app_tuzi_R), Config.video_apps);
		Config.video_apps.clear();
		// Clearing the list and reloading it shows that the shortened list was also written to the
		// video file.
		LoadConfigFile.LoadVideo();
		assertEquals(List.of(Config.app_tuzi_R), Config.video_apps);
	}

	@Test
	public void aMissingKnownAppIsDownloadedAndHandedToTheInstaller() throws Exception {
		SERVED.put("/new_release/AliLive_Latest.apk", "ali package".getBytes());
		launch();
		Config.tv_apps.add(Config.app_ali);
		send("app://activity/tvstart/1");
		// The download finishes on another thread, so the test polls until the completed answer
		// arrives.
		assertNotNull(awaitReceived("answer app://activity/tvstart/1 completed"));
		assertEquals(List.of(Config.app_ali), Config.tv_apps);
		assertInstallerGot("AliLive_Latest.apk");
	}

	@Test
	public void settingsAndMarketFallBack() throws Exception {
		launch();
		assertEquals(List.of("answer app://activity/set nosetting"), send("app://activity/set"));
		send("app://activity/market");
		// With no settings activity, set answers "nosetting"; market hands the bundled
		// appstore.apk to the installer.
		assertInstallerGot("appstore.apk");
	}

	private void assertInstallerGot(String fileName) throws InterruptedException {
		Intent intent = awaitStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		// The URI must end in the app's files folder with the expected file name.
		assertTrue(intent.getDataString().endsWith("/files/" + fileName));
	}
}
