package com.syrotec.mz;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.net.BindException;

import org.robolectric.Robolectric;

import backend.BackendServer;

/** Shared by the tests: the backend stand-in on the port of api_url, and waiting for its answers. */
final class TestSupport {

	private static BackendServer server;
	private static int phones;

	static synchronized void startServer() throws IOException {
		if (server == null) {
			try {
				server = BackendServer.start(8642);
			} catch (BindException e) {
				// Already serving from another class loader of this run.
			}
		}
	}

	/** Runs the main looper until the condition holds; the network answers arrive on other threads. */
	static void waitUntil(Condition done) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.holds()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** A phone number no test has used yet. */
	static synchronized String newPhone() {
		return String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
	}

	/** The next activity that the given one started, created and shown. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T shown = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return shown;
	}

	interface Condition {
		boolean holds() throws Exception;
	}
}
