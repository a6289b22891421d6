/*
 * Sends a form-encoded POST through Volley and turns the reply body into a JSONObject, inflating
 * it first when it is gzip-compressed. Volley calls getParams to build the body, then
 * parseNetworkResponse on a worker thread, then deliverResponse to pass the parsed object to the
 * listener.
 */
package com.syrotec.mz.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class GzipJsonRequest extends Request<JSONObject> {

	private Response.Listener<JSONObject> listener;
	private Map<String, String> params;

	public GzipJsonRequest(String url,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener,Map params) {
		super(Method.POST, url, errorListener);
		this.listener = listener;
		this.params = params;
		// Sets a 5000 ms initial timeout, one retry and a backoff multiplier of 1.0.
		this.setRetryPolicy(new DefaultRetryPolicy(5000,1,1.0f ));
	}
    @Override
    public RetryPolicy getRetryPolicy() {
        return super.getRetryPolicy();
    }
	@Override
	protected Map<String, String> getParams() {
		// Volley form-encodes this map as the POST body, and a null map sends no body.
		return params;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		Response realResponse ;
		try {

			// decodeBody never throws and returns an empty string on a read failure, which
			// JSONObject then rejects, so that case also ends in a ParseError.
			String ss = decodeBody(response.data);

			JSONObject jsonObject = new JSONObject(ss);
			 realResponse =  Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
		} catch (JSONException je) {
			realResponse= Response.error(new ParseError(je));
		}
		return realResponse;
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		listener.onResponse(response);
	}

	private int readShortHeader(byte[] buf) {
		// Builds a big-endian 16-bit value: the first byte is shifted into the high byte and the
		// second is masked to avoid sign extension, so 0x1f, 0x8b gives 0x1f8b.
		return buf[0] << 8 | buf[1] & 0xff;
	}

	/**
	 * srcData must hold at least two bytes, because both are read before the try block.
	 */
	private String decodeBody(final byte[] srcData) {
		// gzip streams start with the bytes 0x1f 0x8b
		boolean isGZipped = readShortHeader(new byte[] { srcData[0],
				srcData[1] }) == 0x1f8b;

		StringBuilder sb = new StringBuilder();
		try {
			InputStream in = new ByteArrayInputStream(srcData);
			// A body without the gzip magic bytes is read as-is, so plain responses also work.
			if (isGZipped) {
				in = new GZIPInputStream(in);
			}
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(in), 1000);

			// readLine drops line terminators, so a multi-line body is joined into one line with
			// no separators; the reader uses the platform default charset.
			String line = bufferedReader.readLine();
			while (line != null) {
				sb.append(line);
				line = bufferedReader.readLine();
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

}
