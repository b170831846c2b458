/*
 * Sends the script's message URLs through the launched launcher and checks each resolver's answer,
 * which send returns as strings of the form "answer <url> <payload>".
 */
package com.app.tv.dins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welbetec.tv.data.Config;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResolversTest extends LauncherTestBase {
	@Test
	public void appListsAnswerTheListedAndTheBuiltInApps() {
		installApp("com.example.player");
		launch();
		String apps = send("app://appinfo").get(0);
		// The payload has one line per app (key, tab, title), and the installed player comes
		// before the built-in entries.
		assertTrue(apps.startsWith("answer app://appinfo com.example.player-com.example.player.Main\t"));
		assertTrue(apps.contains(Config.app_ali + "\t阿狸直播\n"));
		assertTrue(send("app://newappinfo").get(0).contains(Config.app_taijie + "\t泰捷视频TV版\n"));
	}

	@Test
	public void cleanAnswersTheMemoryInUse() {
		launch();
		assertTrue(send("app://clean").get(0).matches("answer app://clean \\d+ %"));
	}

	@Test
	public void deviceInfoAnswersTheTenFigures() {
		launch();
		// Splitting with limit -1 keeps trailing empty fields, so the count of ten holds even when
		// the last figures are blank.
		String[] figures = send("app://deviceinfo").get(0).substring("answer app://deviceinfo ".length())
				.split("#", -1);
		assertEquals(10, figures.length);
		assertEquals("Android 15 (SDK 35)", figures[2]);
		assertTrue(figures[7].matches("\\d+"));
		assertEquals(Config.UPDATE_APK_VERSION, figures[9]);
	}

	@Test
	public void backgroundIsAnsweredAndSet() {
		launch();
		assertEquals(List.of("answer app://bgload/get " + Config.BGINFO), send("app://bgload/get"));
		// Setting answers with the new value and stores it in Config.BGINFO, the field the get
		// answer above is built from.
		assertEquals(List.of("answer app://bgload/set/2 2"), send("app://bgload/set/2"));
		assertEquals("2", Config.BGINFO);
	}

	@Test
	public void uninstallAsksTheSystemForTheAppAtTheIndex() {
		installApp("com.example.player");
		launch();
		// Index 0 is the installed player, the first listed app, and the launcher asks the system
		// to remove it through an ACTION_DELETE intent.
		send("app://uninstall/remove/0");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, intent.getAction());
		assertEquals("package:com.example.player", intent.getDataString());
	}
}
