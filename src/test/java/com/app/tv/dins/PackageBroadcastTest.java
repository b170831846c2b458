/*
 * Checks that package-added and package-removed broadcasts for one known app rewrite the shared
 * lists in Config, while an unrelated entry stays in them.
 */
package com.app.tv.dins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.welbetec.tv.data.Config;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageBroadcastTest extends LauncherTestBase {
	private void broadcast(String action) {
		// The data URI names the package the way package broadcasts do, and idling the main looper
		// delivers the broadcast before the asserts run.
		activity.sendBroadcast(new Intent(action, Uri.parse("package:" + Config.app_moretv_P)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void installAndRemovalOfAKnownAppSwapItsEntries() {
		launch();
		Robolectric.buildService(BgService.class, shadowOf(activity).getNextStartedService()).create();
		Config.tv_apps.addAll(List.of("com.example.player-com.example.player.Main", Config.app_moretv));
		Config.game_apps.add(Config.app_moretv);

		broadcast(Intent.ACTION_PACKAGE_ADDED);
		assertEquals(List.of(Config.app_moretv_R, "com.example.player-com.example.player.Main"), Config.tv_apps);
		assertEquals(List.of(Config.app_moretv_R), Config.game_apps);

		broadcast(Intent.ACTION_PACKAGE_REMOVED);
		// Removal is sent twice, yet each list still holds the plain entry exactly once, at its
		// head, so a repeated removal neither duplicates nor drops it.
		broadcast(Intent.ACTION_PACKAGE_REMOVED);
		assertEquals(List.of(Config.app_moretv, "com.example.player-com.example.player.Main"), Config.tv_apps);
		assertEquals(List.of(Config.app_moretv), Config.game_apps);
	}
}
