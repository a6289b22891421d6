/*
 * Shows one of several help pages in an in-app web view, picked by the "target" intent extra,
 * which also sets the header title. Views are bound before the URL is loaded because loading uses
 * the web view and the header. The back key walks the web history before leaving the screen, and
 * the header buttons refresh the page or close the activity.
 */
package com.syrotec.mz.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syrotec.mz.R;
import com.syrotec.mz.widget.MZActivityHeader;
import com.syrotec.mz.widget.MZWebView;
import com.umeng.analytics.MobclickAgent;

public class SystemHelpActivity extends Activity implements View.OnClickListener {
	private MZWebView webView;
	private Button refreshButton;
	private Button closeButton;
	private MZActivityHeader header;
	private Context context;
	private LinearLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_help);

		initViews();
		loadUrl();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SystemHelpActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SystemHelpActivity");
	}

	public void back(View v) {
		finish();
	}

	public void refresh(View v) {
		webView.refresh();
	}

	public void close(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
		// Handles only the refresh and close buttons; the back layout has its own listener.
		switch (v.getId()) {
		case R.id.ecommerce_refresh_button:
			refresh(v);
			break;

		case R.id.ecommerce_close_button:
			close(v);
			break;

		default:
			break;
		}
	}

	@SuppressLint("WrongViewCast")
	private void initViews() {
		webView = (MZWebView) findViewById(R.id.MZWebView);
		webView.setProgressStyle(MZWebView.defaultProgressStyle);
		webView.setClickable(true);
		webView.setLongClickable(false);
		webView.setVerticalScrollBarEnabled(false);

		webView.setHorizontalScrollBarEnabled(false);
		webView.setUseWideViewPort(true);
		webView.setSupportZoom(false);
		webView.setBuiltInZoomControls(true);
		webView.setJavaScriptEnabled(true);
		// Pages skip the cache and are fetched fresh on each load.
		webView.setCacheMode(WebSettings.LOAD_NO_CACHE);

		refreshButton = (Button) findViewById(R.id.ecommerce_refresh_button);
		refreshButton.setOnClickListener(this);
		closeButton = (Button) findViewById(R.id.ecommerce_close_button);
		closeButton.setOnClickListener(this);
		header = (MZActivityHeader) findViewById(R.id.head);
		backLayout = (LinearLayout) findViewById(R.id.bt_back);
		backLayout.setOnClickListener(new SystemHelpCloseListener(this));
	}

	private void loadUrl() {
		String target = getIntent().getStringExtra("target");
		String url = null;
		// The "target" extra is required, since it is dereferenced here; matching ignores case, so
		// "faqactivity" selects the same page as "FAQActivity".
		if (target.equalsIgnoreCase("IntroductionActivity")) {
			url = getString(R.string.web_url) + "api/introduce.html";
			header.setActivityTitle("功能介绍");
		} else if (target.equalsIgnoreCase("ContactUsActivity")) {
			url = getString(R.string.web_url) + "api/contact.html";
			header.setActivityTitle("联系我们");
		}

		// This is a separate check rather than an else branch, but the three names differ, so at
		// most one branch sets the URL; with no match, url is still null when passed to loadUrl.
		if (target.equalsIgnoreCase("FAQActivity")) {
			url = getString(R.string.web_url) + "qa.html";
			header.setActivityTitle("常见问题");
		}
		
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Only a non-repeated back press while the web view has history is consumed to step back a
		// page; anything else goes to the default key handling.
		if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			webView.goBack();
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}
}
