/*
 * Runs the same steps through the addanddel message for the tv, video and game categories, using
 * each category's own key spellings from the table. Each run adds by app-list index, confirms the
 * add, refuses a repeat as alreadyadded, swaps entries, deletes, and reloads the cleared list from
 * its saved file.
 */
package com.app.tv.dins;

import static org.junit.Assert.assertEquals;

import com.welbetec.tv.data.Config;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ni.library.android.app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class ChangeAppActionResolverTest extends LauncherTestBase {
	@Test
	public void eachCategoryAddsSwapsDeletesAndReloads() {
		launch();
		List<String> keys = new ArrayList<String>(AppContext.getInstance().getAppManager().getApps().keySet());
		String[][] categories = { { "tv", "tvapp", "addedtvapp", "delectedtvapp" },
				{ "video", "videoapp", "addedvideoapp", "delectevideodapp" },
				{ "game", "gameapp", "addedgameapp", "delectedgameapp" } };
		for (String[] c : categories) {
			String url = "app://addanddel/";
			List<String> list = c[0].equals("tv") ? Config.tv_apps : c[0].equals("video") ? Config.video_apps
					: Config.game_apps;
			assertEquals(List.of("answer " + url + "add" + c[1] + "/0 " + c[2]), send(url + "add" + c[1] + "/0"));
			assertEquals(List.of("answer " + url + "add" + c[1] + "/0 alreadyadded"), send(url + "add" + c[1] + "/0"));
			send(url + "add" + c[1] + "/1");
			send(url + "add" + c[1] + "/2");
			// Each add goes to the front of the list: indices 0, 1 and 2 leave keys 2, 1 and 0.
			assertEquals(List.of(keys.get(2), keys.get(1), keys.get(0)), list);
			// Swap positions count from 1: swapping 1 and 3 exchanges the first and last entries.
			send(url + "swap" + c[0] + "/1/3");
			assertEquals(List.of(keys.get(0), keys.get(1), keys.get(2)), list);
			// Deleting position 2 removes key 1, and the later reload shows the deletion was
			// saved.
			assertEquals(List.of("answer " + url + "del" + c[1] + "/2 " + c[3]), send(url + "del" + c[1] + "/2"));
			list.clear();
			// open answers an error line but still refills the cleared list from the file.
			assertEquals(List.of("error " + url + "open" + c[0]), send(url + "open" + c[0]));
			assertEquals(List.of(keys.get(0), keys.get(2)), list);
		}
	}
}
