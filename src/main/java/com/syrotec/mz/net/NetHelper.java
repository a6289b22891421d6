/*
 * Process-wide holder of one Volley RequestQueue, backed by OkHttpStack, and one ImageLoader that
 * shares that queue with an in-memory bitmap cache. getInstance builds it on first use; every
 * later caller gets the same queue and loader.
 */
package com.syrotec.mz.net;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.syrotec.mz.image.BitmapLruCache;
import com.syrotec.mz.image.ImageListenerFactory;

public class NetHelper {
	private static NetHelper instance;

	private RequestQueue requestQueue;
	private ImageLoader imageLoader;

	private NetHelper(Context context) {
		// The application context keeps the long-lived queue from holding the caller's Activity.
		// Contexts passed on later getInstance calls are ignored.
		requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new OkHttpStack());
		// An eighth of the VM heap limit in bytes; for example, a 256 MB limit gives 33,554,432.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		imageLoader = new ImageLoader(requestQueue, new BitmapLruCache(cacheSize));
	}

	public static synchronized NetHelper getInstance(Context context) {
		if (instance == null) {
			instance = new NetHelper(context);
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}

	public void displayImage(String url, ImageView imageView) {
		// TaggedImageListener shows the bitmap only while the view's tag is this url.
		imageView.setTag(url);
		imageLoader.get(url, ImageListenerFactory.create(imageView, 0, 0));
	}
}
