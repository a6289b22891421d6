/*
 * Reports page progress and geolocation requests for MZWebView. Below 100 percent it shows a
 * spinner layout, inflating and adding it only once, and at 100 it hides it. Location access is
 * granted only to the origin of the page the view loaded.
 */
package com.syrotec.mz.widget;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.syrotec.mz.R;

class ProgressChromeClient extends WebChromeClient {
    final MZWebView webView;
    ProgressChromeClient(MZWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {// 只允许应用打开的页面所在的源定位
        // The third argument is false, so the answer is not retained and each request asks again.
        callback.invoke(origin, MZWebView.sameOrigin(origin, webView.loadedUrl), false);

        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
         /* 加载进度条设置 */
        try {
            if (newProgress == 100) {
                webView.contentLayout.setVisibility(View.GONE);
            } else {
                // hasTimedOut is set once the spinner has been added, so later progress events
                // reuse webView.contentLayout instead of adding another copy.
                if (!webView.hasTimedOut) {
                    webView.contentLayout = (RelativeLayout) LayoutInflater.from(webView.context).inflate(
                            R.layout.progress_circle, null);
                    webView.addView(webView.contentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    webView.hasTimedOut=true;
                }

                webView.contentLayout.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            // Any failure while toggling the spinner is printed, and the progress event is
            // otherwise ignored.
            e.printStackTrace();
        }

    }
}
