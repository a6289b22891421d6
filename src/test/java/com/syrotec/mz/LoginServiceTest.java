/*
 * Calls the app's network layer directly and checks what reaches its callbacks. ApiClient.sign
 * registers a fresh phone, LoginServiceImpl.login with the same password returns that user, and a
 * wrong password ends in showError with 2. A second test drives GzipJsonRequest's retry policy by
 * hand.
 */
package com.syrotec.mz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.android.volley.TimeoutError;
import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.impl.LoginServiceImpl;
import com.syrotec.mz.net.GzipJsonRequest;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.SignCallback;
import com.syrotec.mz.view.callback.LoginCallback;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The network layer's round trip: ApiClient's signed request, the stand-in's answer, the listener pair. */
@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {

	@Test
	public void registeredUserLogsInAndAWrongPasswordReachesShowError() throws Exception {
		TestSupport.online();
		Context context = RuntimeEnvironment.getApplication();
		String phone = TestSupport.newPhone();
		TestSupport.Recorder signUp = new TestSupport.Recorder();
		new ApiClient().sign(context, phone, "secret1", "", "", "小米", "", "test", signUp.as(SignCallback.class));
		// The logins below use the phone just registered, so the sign-up must have completed
		// first.
		UserInfo registered = (UserInfo) signUp.arg("onSignSuccess");

		TestSupport.Recorder login = new TestSupport.Recorder();
		new LoginServiceImpl().login(context, phone, "secret1", login.as(LoginCallback.class));
		UserInfo user = (UserInfo) login.arg("onLoginSuccess");
		assertEquals(registered.getUserid(), user.getUserid());
		assertEquals("小米", user.getUserName());

		TestSupport.Recorder wrong = new TestSupport.Recorder();
		new LoginServiceImpl().login(context, phone, "secret2", wrong.as(LoginCallback.class));
		assertEquals(2, wrong.arg("showError"));
	}

	@Test
	public void aRequestThatTimesOutIsSentOnceMoreAndThenFails() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Null listeners and an empty parameter map are enough, since only the retry policy is
		// used.
		GzipJsonRequest request = new GzipJsonRequest(context.getString(R.string.api_url), null, null, new HashMap<String, String>());
		// The first timeout is absorbed and allows one more try; the second is rethrown, so a
		// request is sent twice at most.
		request.getRetryPolicy().retry(new TimeoutError()); // as Volley's network asks before each new try
		assertThrows(TimeoutError.class, () -> request.getRetryPolicy().retry(new TimeoutError()));
	}
}
