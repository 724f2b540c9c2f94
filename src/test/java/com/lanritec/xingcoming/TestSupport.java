package com.lanritec.xingcoming;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.net.callback.ApiUrls;
import server.StubServer;

/**
 * Shared by the tests: one stand-in server per test run, on a free port, with the app's base URL
 * pointed at it; and waiting for the app's network callbacks on the main looper.
 */
public final class TestSupport {
	private static StubServer server;

	private TestSupport() {
	}

	public static synchronized StubServer server() throws Exception {
		if (server == null) {
			server = new StubServer(new File("stubs/server/seed.json"), new File("target/test-server-files")).start(0);
			System.setProperty(ApiUrls.BASE_URL_PROPERTY, server.baseUrl());
		}
		return server;
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for the app");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
