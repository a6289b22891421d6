// Stand-in for the Mob SMSSDK, which no registry serves: "sends" a random code by logging it (tag "SMSSDK"),
// keeps it per phone, and reports send and verify results to the registered handlers on the calling thread.
package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class SMSSDK {
	private static final List<EventHandler> handlers = new ArrayList<EventHandler>();
	private static final Map<String, String> codes = new HashMap<String, String>();
	private static final Random random = new Random();

	/**
	 * appKey and appSecret are ignored, where SMSSDK needs them to reach its server.
	 */
	public static void initSDK(Context context, String appKey, String appSecret) {
	}

	public static synchronized void registerEventHandler(EventHandler handler) {
		handlers.add(handler);
	}

	public static synchronized void unregisterEventHandler(EventHandler handler) {
		handlers.remove(handler);
	}

	/**
	 * No SMS is sent, and codes live only in memory for this process.
	 */
	public static void getVerificationCode(String country, String phone) {
		String code = String.valueOf(1000 + random.nextInt(9000));
		synchronized (SMSSDK.class) {
			codes.put(phone, code);
		}
		Log.i("SMSSDK", "code for " + phone + ": " + code);
		report(2, -1, true);
	}

	public static void submitVerificationCode(String country, String phone, String code) {
		String kept;
		synchronized (SMSSDK.class) {
			kept = codes.get(phone);
		}
		if (kept != null && kept.equals(code)) {
			HashMap<String, Object> data = new HashMap<String, Object>();
			data.put("country", country);
			data.put("phone", phone);
			report(3, -1, data);
		} else {
			report(3, 0, new Throwable("{\"status\":468,\"detail\":\"验证码错误\"}"));
		}
	}

	private static void report(int event, int result, Object data) {
		List<EventHandler> copy;
		synchronized (SMSSDK.class) {
			copy = new ArrayList<EventHandler>(handlers);
		}
		for (EventHandler handler : copy) {
			handler.afterEvent(event, result, data);
		}
	}
}
