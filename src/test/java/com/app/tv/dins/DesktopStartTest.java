/*
 * Runs GAYATV_Test.main with standard output captured. It checks that the output shows a startup
 * with assets/app.gpk and assets/main.niw and that the window received the NetworkConnected event.
 */
package com.app.tv.dins;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class DesktopStartTest {
	@Test
	public void desktopEntryStartsTheWindowAndPushesNetworkConnected() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			GAYATV_Test.main(new String[0]);
		} finally {
			// Output is restored even if main throws, so later tests still print normally.
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("startup assets/app.gpk assets/main.niw"));
		assertTrue(printed.toString().contains("the window received [event NetworkConnected]"));
	}
}
