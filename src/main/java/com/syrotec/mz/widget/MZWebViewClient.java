/*
 * Drives MZWebView's page handling. It keeps every navigation inside its own web view and hands
 * weixin: and tel: links to other apps. On each load start it switches between the error layout
 * and the page, then arms a timeout. The posted TimeoutRunnable and onPageFinished share
 * isFirstLoad, which decides whether the timeout message is sent.
 */
package com.syrotec.mz.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MZWebViewClient extends WebViewClient {
    final MZWebView webView;
    MZWebViewClient(MZWebView webView) {
        this.webView = webView;
    }
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only connection and proxy-authentication failures switch to the error screen; every
        // other code is just printed.
        if (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION) {
            webView.showError();
        }
        System.out.println("errorCode:" + errorCode + " description: " + description + " failingUrl: " + failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("weixin:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Without the messaging app nothing takes the link, and the page stays.
                if (intent.resolveActivity(webView.context.getPackageManager()) != null) {
                    webView.context.startActivity(intent);
                }
            } else if (url.startsWith("tel:")) {
                // split drops trailing empty strings, so "tel:123" gives two parts and dials,
                // while a bare "tel:" gives one part and does nothing.
                String[] elem = url.split(":");
                if (elem.length > 1) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(webView.context.getPackageManager()) != null) {
                        webView.context.startActivity(intent);
                    }
                }
            } else {
                // Loaded explicitly because returning true below stops the WebView from loading
                // the URL by itself.
                webView.webView.loadUrl(url);
            }
        }
        // Always true, so an empty URL or an unresolved weixin: or tel: link leaves the current
        // page in place.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        webView.pageUrl = url;
        // showingError stays set until RetryClickListener clears it, so a load started while it is
        // set keeps the error layout in front.
        if (webView.showingError) {
            webView.clickLayout.setVisibility(View.VISIBLE);
            webView.webView.setVisibility(View.GONE);
        } else {
            webView.clickLayout.setVisibility(View.GONE);
            webView.webView.setVisibility(View.VISIBLE);
        }
        super.onPageStarted(view, url, favicon);
        //设置timeout
        Runnable timeoutRunnable = new TimeoutRunnable(this);
        // A new timeout is posted for every page start, delayed by webView.timeout milliseconds.
        webView.timeoutHandler.postDelayed(timeoutRunnable, webView.timeout);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.d("testTimeout", "onPageFinished+++++++++++++++++++++++++");
        webView.isFirstLoad = false;
    }
}
