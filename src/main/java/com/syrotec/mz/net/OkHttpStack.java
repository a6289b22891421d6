/*
 * Plugs OkHttp into Volley by letting HurlStack run its usual request logic on connections that
 * come from an OkUrlFactory. The constructor first installs a TLS socket factory on the client, so
 * every connection it opens uses it.
 */
package com.syrotec.mz.net;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLContext;

public class OkHttpStack extends HurlStack {
	private final OkUrlFactory urlFactory;

	/**
	 * Create a OkHttpClient-backed HTTP stack using a new default instance.
	 */
	public OkHttpStack() {
		this(new OkHttpClient());
	}

	/**
	 * Create a OkHttpClient-backed HTTP stack using the supplied instance.
	 */
	public OkHttpStack(OkHttpClient client) {
		if (client == null) {
			throw new NullPointerException("Client must not be null.");
		}
		try {
			final SSLContext sslContext = SSLContext.getInstance("TLS");
			// Null arguments make the context use the default key managers, trust managers and
			// random source.
			sslContext.init(null, null, null);
			client.setSslSocketFactory(sslContext.getSocketFactory());
		} catch (final Exception e) {
			// Any failure to build the TLS context becomes an AssertionError with no cause
			// attached.
			throw new AssertionError();
		}
		this.urlFactory = new OkUrlFactory(client);

	}

	@Override
	protected HttpURLConnection createConnection(URL url) {
		// HurlStack calls this once per request.
		return urlFactory.open(url);
	}

}
