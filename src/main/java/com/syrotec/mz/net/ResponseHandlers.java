/*
 * Holds a matching success and error listener for JSONObject responses, so both can be passed
 * around as one value.
 */
package com.syrotec.mz.net;

import com.android.volley.Response;

import org.json.JSONObject;

public class ResponseHandlers {
	private Response.Listener<JSONObject> listener;
	private Response.ErrorListener errorListener;

	public ResponseHandlers(Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		this.listener = listener;
		this.errorListener = errorListener;

	}

	public Response.Listener<JSONObject> getListener() {
		return this.listener;
	}

	public Response.ErrorListener getErrorListener() {
		return this.errorListener;
	}

}
