/*
 * Wraps a WebView inflated from mzwebview together with a retry layout, and passes its settings
 * through simple setters. Construction wires a ProgressChromeClient, an MZWebViewClient and a
 * JavaScript object that pages reach as "Ext". loadUrl records loadedUrl before loading. The
 * bridge reads pageUrl and acts only when it shares scheme, host and port with the app's web_url
 * string. showError hides the page and shows the click layout, whose RetryClickListener gets this
 * view; timeout and timeoutHandler are shared with the helper classes given this instance.
 */
package com.syrotec.mz.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syrotec.mz.R;
import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.pojo.XGNotification;
import com.syrotec.mz.util.NotificationHelper;

public class MZWebView extends RelativeLayout {

	/**
	 * Static, so changing it affects only views created afterwards, each of which copies it into
	 * progressStyle.
	 */
	public static int defaultProgressStyle = 1;

	Context context;
	boolean isFirstLoad;
	/**
	 * Set by showError; nothing in this class sets it back.
	 */
	boolean showingError = false;

	WebView webView = null;
	RelativeLayout contentLayout = null;
	LinearLayout clickLayout;
	boolean hasTimedOut = false;
	private int progressStyle = defaultProgressStyle;
	long timeout = 15000L;
	/**
	 * One handler per view, built with a reference back to this instance.
	 */
	Handler timeoutHandler = new WebViewHandler(this);
	/** The page the app opened through loadUrl; ProgressChromeClient gives location to its origin alone. */
	String loadedUrl;
	/** The page shown, set as each page starts; the bridge acts for the app's own pages (web_url) alone. */
	volatile String pageUrl;

	public MZWebView(Context context) {
		super(context);
		initView(context);
	}
	public MZWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MZWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		View dateView = RelativeLayout.inflate(this.context, R.layout.mzwebview, null);
		this.addView(dateView);
		webView = (WebView) dateView.findViewById(R.id.MZWebView);
		// Replaces the whole user agent string, so pages see only this fixed value instead of the
		// platform default.
		webView.getSettings().setUserAgentString("SyrotecExplorer");
		webView.setWebChromeClient(new ProgressChromeClient(this));
		// Only the bridge's public methods marked @JavascriptInterface can be called from page
		// script.
		webView.addJavascriptInterface(new JavaScriptBridge(this.context), "Ext");
		setupWebViewClient();
		clickLayout = (LinearLayout) dateView.findViewById(R.id.yzwebviewLl);
		clickLayout.setOnClickListener(new RetryClickListener(this));

	}

	public void setProgressStyle(int progressStyle) {
		this.progressStyle = progressStyle;
	}

	@Override
	public void setClickable(boolean clickable) {
		// Forwards to the inner WebView rather than making this wrapper clickable.
		webView.setClickable(clickable);
	}

	@Override
	public void setLongClickable(boolean longClickable) {
		// Each call installs a new listener, replacing any earlier one.
		webView.setOnLongClickListener(new LongClickBlocker(this,longClickable));

	}

	public void setJavaScriptCanOpenWindowsAutomatically(Boolean enabled) {
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(enabled);
	}

	public void setGeolocationEnabled(boolean enabled) {
		webView.getSettings().setGeolocationEnabled(enabled);
	}

	public void setGeolocationDatabasePath(String path) {
		webView.getSettings().setGeolocationDatabasePath(path);
	}

	public void setDatabaseEnabled(boolean enabled) {
		webView.getSettings().setDatabaseEnabled(enabled);
	}

	public void setDomStorageEnable(boolean enabled) {
		webView.getSettings().setDomStorageEnabled(enabled);
	}

	@Override
	public void setVerticalScrollBarEnabled(boolean enabled) {
		webView.setVerticalScrollBarEnabled(enabled);
	}

	@Override
	public void setHorizontalScrollBarEnabled(boolean enabled) {
		webView.setHorizontalScrollBarEnabled(enabled);
	}

	public void setUseWideViewPort(boolean enabled) {
		webView.getSettings().setUseWideViewPort(enabled);
	}

	public void setSupportZoom(boolean enabled) {
		webView.getSettings().setSupportZoom(enabled);
	}

	public void setBuiltInZoomControls(boolean enabled) {
		webView.getSettings().setBuiltInZoomControls(enabled);
	}

	public void setJavaScriptEnabled(boolean enabled) {
		webView.getSettings().setJavaScriptEnabled(enabled);
	}

	public void setCacheMode(int value) {
		webView.getSettings().setCacheMode(value);
	}

	public void loadUrl(String url) {
		// Stored before the load starts, so the chrome client can compare against it during the
		// load.
		loadedUrl = url;
		webView.loadUrl(url);
	}

	public void setTimeout(long value) {
		this.timeout = value;
	}

	public void refresh() {
		webView.reload();
	}

	public boolean canGoBack() {
		return webView.canGoBack();
	}

	public void goBack() {
		webView.goBack();
	}



	final void showError() {
		showingError = true;
		contentLayout.setVisibility(View.GONE);
		webView.setVisibility(View.GONE);
		clickLayout.setVisibility(View.VISIBLE);
	}

	/** Whether both addresses have the same scheme, host and port. */
	static boolean sameOrigin(String url, String other) {
		Uri a = Uri.parse(String.valueOf(url)), b = Uri.parse(String.valueOf(other));
		// A null host on the first address yields false, so relative or scheme-less addresses
		// never match.
		return a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost()) && TextUtils.equals(a.getScheme(), b.getScheme())
				&& a.getPort() == b.getPort();
	}

	private void setupWebViewClient() {

		webView.setWebViewClient(new MZWebViewClient(this));

	}

	class JavaScriptBridge {
		private Context context;

		public JavaScriptBridge(Context context) {
			this.context = context;
		}

		@JavascriptInterface
		public void showLocalMessage(String title, String content) {
			// Checked on every call; calls from pages of any other origin are silently ignored.
			if (!sameOrigin(pageUrl, context.getString(R.string.web_url))) {
				return;
			}
			XGNotification msg = new XGNotification();
			// Every message sent through the bridge uses the same fixed id, 999.
			msg.setId(999);
			msg.setTitle(title);
			msg.setContent(content);
			msg.setType(1);
			msg.setAlerttype("111");
			msg.setClear(1);
			NotificationHelper.showPushNotification(context, msg);
		}

		@JavascriptInterface
		public void completeAdConfigTaskByAppId(String appId) {
			if (!sameOrigin(pageUrl, context.getString(R.string.web_url))) {
				return;
			}
			// Opens a fresh AppDao for each call and closes it straight after marking the task.
			AppDao appDao = new AppDao(context);
			appDao.markTaskCompleted(appId);
			appDao.closeDatabase();
		}

	}

}
