package com.app.tv.dins;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.HandlerThread;
import android.os.Looper;

import com.welbetec.tv.data.Config;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Starts the launcher in its host and sends the script's messages the way the engine sends them. */
public abstract class LauncherTestBase {
	/** What the local HTTP server serves, by path; other paths answer 404. */
	protected static final Map<String, byte[]> SERVED = new ConcurrentHashMap<String, byte[]>();
	/** Served paths whose answer breaks off after its first half. */
	protected static final Set<String> CUT = ConcurrentHashMap.newKeySet();

	// The update server setting and the HTTP proxy point at a server on this machine, so that the
	// update check and every download stay here.
	static {
		try {
			// Port 0 takes any free port; the real one is read back after start.
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				byte[] body = SERVED.get(exchange.getRequestURI().getPath());
				boolean cut = CUT.contains(exchange.getRequestURI().getPath());
				// A response length of 0 sends the body chunked, so writing half and throwing
				// leaves the client a body without its end; -1 means no body.
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : cut ? 0 : body.length);
				if (body != null) {
					exchange.getResponseBody().write(body, 0, cut ? body.length / 2 : body.length);
				}
				if (cut) {
					exchange.getResponseBody().flush();
					throw new IOException("cut off");
				}
				exchange.close();
			});
			server.start();
			String port = String.valueOf(server.getAddress().getPort());
			// Set in the static block, before any test's launcher code reads the settings;
			// "update.server" holds host:port.
			System.setProperty("update.server", "127.0.0.1:" + port);
			// The proxy sends every plain-HTTP download here, whatever host its URL names.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", port);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	/** The threads that ran before the test. */
	private Set<Thread> earlierThreads;

	@Before
	public void clearLists() {
		// Recorded first, so that only threads started during the test are joined.
		earlierThreads = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		// The category lists are static and shared across tests, so each test starts with them
		// empty.
		Config.tv_apps.clear();
		Config.video_apps.clear();
		Config.game_apps.clear();
	}

	/**
	 * Waits for the threads that the test started (a resume's delayed push, downloads), so that none
	 * pushes into a later test's window. Looper threads, which run until their host ends, are left.
	 */
	@After
	public void awaitStartedThreads() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Waits at most ten seconds per thread.
			if (!earlierThreads.contains(thread) && !thread.isDaemon() && !(thread instanceof HandlerThread)) {
				thread.join(10000);
			}
		}
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Installs a package with a launcher activity "<package>.Main". */
	protected static void installApp(String packageName) {
		ComponentName component = new ComponentName(packageName, packageName + ".Main");
		// Both the activity and its MAIN/LAUNCHER filter are needed for the package to count as a
		// launchable app.
		shadowOf(context().getPackageManager()).addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(context().getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	/** type: a ConnectivityManager.TYPE_*, or -1 for no network. */
	protected static void setNetwork(int type) {
		shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(type < 0 ? null
						: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
								NetworkInfo.State.CONNECTED));
	}

	protected MainActivity launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	/** Sends a message URL from the script and returns what the window received since. */
	protected List<String> send(String url) {
		// Counted before sending, so only the lines the message caused are returned.
		int before = MainActivity.sAppwindow.getReceived().size();
		activity.getMessageManager().rootMessage(MainActivity.sAppwindow, null, 0, url, null);
		// Idling runs the posted main-thread work, so answers given there are in; answers from
		// other threads need awaitReceived.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> received = MainActivity.sAppwindow.getReceived();
		return received.subList(before, received.size());
	}

	/** Waits up to five seconds for the window to receive a line starting with the prefix. */
	protected static String awaitReceived(String prefix) throws InterruptedException {
		// 100 tries of 50 ms make five seconds; null on timeout.
		for (int i = 0; i < 100; i++) {
			for (String line : MainActivity.sAppwindow.getReceived()) {
				if (line.startsWith(prefix)) {
					return line;
				}
			}
			Thread.sleep(50);
		}
		return null;
	}

	/** Waits up to five seconds for an activity that a download thread starts. */
	protected static Intent awaitStarted() throws InterruptedException {
		// getNextStartedActivity takes the intent off the queue, so each call sees the next one.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		for (int i = 0; i < 100 && intent == null; i++) {
			Thread.sleep(50);
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		return intent;
	}
}
