package com.syrotec.mz;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.service.DownloadService;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.callback.SignCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/** Shared by the tests: the backend stand-in on the port of api_url, and waiting for its answers. */
final class TestSupport {

	/**
	 * Counter added to the time in newPhone, so the sum strictly grows between calls even within
	 * one microsecond.
	 */
	private static int phones;

	/** The backend stand-in up, and the device on Wi-Fi (Robolectric's default networks have no type names). */
	static synchronized void online() throws IOException {
		// One stand-in per JVM: the test class loaders share the system properties.
		if (System.getProperty("backend.serving") == null) {
			BackendServer.start(8642);
			// Set only after start returns, so a start that throws leaves it unset and the next
			// call tries again.
			System.setProperty("backend.serving", "8642");
		}
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// One connected Wi-Fi entry, installed both by type and as the active network, so either
		// lookup finds Wi-Fi.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(manager).setActiveNetworkInfo(wifi);
		// Names every network, the new Wi-Fi one included: WIFI for the Wi-Fi type, MOBILE for
		// anything else.
		for (NetworkInfo info : manager.getAllNetworkInfo()) {
			ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
		}
		// Robolectric binds a service only to a binder it is given: the app's own DownloadService.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
				Robolectric.buildService(DownloadService.class).create().get().onBind(null));
	}

	/** Runs the main looper until the condition holds; the network answers arrive on other threads. */
	static void waitUntil(Condition done) throws Exception {
		// 1500 rounds with 20 ms sleeps: about 30 seconds, plus looper work, before the test
		// fails.
		for (int i = 0; i < 1500; i++) {
			// Idling first runs callbacks the network threads posted, so their effect is seen in
			// the same round.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.holds()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** Registers a new user on the stand-in and stores it as the app does after a login. */
	static UserInfo signIn() throws Exception {
		online();
		Context context = RuntimeEnvironment.getApplication();
		Recorder signUp = new Recorder();
		// The Recorder proxy stands in for SignCallback; if sign reports anything but
		// onSignSuccess, arg waits until the timeout fails the test.
		new ApiClient().sign(context, newPhone(), "secret1", "", "", "小米", "", "test", signUp.as(SignCallback.class));
		UserInfo user = (UserInfo) signUp.arg("onSignSuccess");
		ApplicationController.saveUserInfoJson(context, AppUtils.serialize(user));
		return user;
	}

	/** A phone number no test has used yet. */
	static synchronized String newPhone() {
		// Microseconds plus counter, last 8 digits, zero-padded: nanoTime 5000123456789 gives
		// 5000123456, plus 1 is 5000123457, mod 10^8 is 123457, so 13900123457.
		return String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
	}

	/** The next activity that the given one started, created and shown. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		// Idle first so a start posted to the main thread has happened before the started intent
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// T is only an unchecked cast; the real class comes from the intent's component.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup takes it through create, start and resume to visible, with the intent it was
		// started with.
		T shown = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return shown;
	}

	/** The row at position to, bound into the view first made for position from, as a scrolled list reuses a view of the same view type. */
	static View recycled(Adapter rows, int from, int to, ViewGroup list) {
		// Built from scratch, as the row that then scrolls off; it is reused only when view types
		// match, since an adapter may cast convertView to its own layout.
		View scrolledOff = rows.getView(from, null, list);
		return rows.getView(to, rows.getItemViewType(from) == rows.getItemViewType(to) ? scrolledOff : null, list);
	}

	/** Implements a callback interface, keeping the arguments of each method called on it. */
	static final class Recorder implements InvocationHandler {
		/**
		 * Keyed by method name, so a repeated call replaces earlier arguments; concurrent because
		 * network threads write while the test thread polls.
		 */
		final Map<String, Object[]> calls = new ConcurrentHashMap<String, Object[]>();

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) {
			// Calls without arguments are kept as an empty array so containsKey still sees them.
			calls.put(method.getName(), args == null ? new Object[0] : args);
			return null;
		}

		<T> T as(Class<T> type) {
			// Defined in the interface's own class loader; every interface call goes to invoke.
			return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, this));
		}

		Object arg(String method) throws Exception {
			// Waiting through waitUntil keeps the main looper running while the callback is
			// pending.
			waitUntil(() -> calls.containsKey(method));
			return calls.get(method)[0];
		}
	}

	/**
	 * A check that may throw checked exceptions, polled by waitUntil.
	 */
	interface Condition {
		boolean holds() throws Exception;
	}
}
