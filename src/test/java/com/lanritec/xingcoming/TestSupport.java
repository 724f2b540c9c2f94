package com.lanritec.xingcoming;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.simple.eventbus.EventBus;

import app.config.UserSession;
import app.net.callback.ApiUrls;
import user.prefs.UserPrefs;
import server.StubServer;

/**
 * Shared by the tests: one stand-in server per test run, on a free port, with the app's base URL
 * pointed at it; and waiting for the app's network callbacks on the main looper.
 */
public final class TestSupport {
	private static StubServer server;

	private TestSupport() {
	}

	/**
	 * The running server; called first in each test, it also clears what earlier tests left in
	 * the app's static state: the bus's subscribers and the session.
	 */
	public static synchronized StubServer server() throws Exception {
		if (server == null) {
			server = new StubServer(new File("stubs/server/seed.json"), Files.createTempDirectory("server-files").toFile()).start(0);
		}
		// each sandbox (one a graphics mode) has its own server; the app's addresses follow this one
		System.setProperty(ApiUrls.BASE_URL_PROPERTY, server.baseUrl());
		Field subscriptions = EventBus.class.getDeclaredField("subscriptions");
		subscriptions.setAccessible(true);
		((List<?>) subscriptions.get(EventBus.getDefault())).clear();
		UserSession.getInstance().logout();
		UserSession.getInstance().setGeneralRole(true);
		return server;
	}

	/**
	 * Logs in as a stored user, the way the app keeps a login across starts. When another user
	 * is logged in, their profile replies still on their way are let in first: parsing one puts
	 * that user's number back into the session.
	 */
	public static void login(String userNbr, boolean generalRole) {
		if (UserSession.getInstance().isLoggedIn()) {
			settle();
		}
		UserPrefs.setUserNbr(userNbr);
		UserPrefs.setGeneralRole(generalRole);
		UserSession.getInstance().login();
	}

	/**
	 * Runs the main looper until no request or image load is running any more, so that all the
	 * replies on their way have arrived.
	 */
	public static void settle() {
		waitFor(() -> !EarlierTestsWork.running());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds; fails after twenty seconds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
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
