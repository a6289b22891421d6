/*
 * Clears the error flag before reloading, so onPageStarted shows the web view rather than the
 * error layout.
 */
package com.syrotec.mz.widget;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final  MZWebView webView;
    RetryClickListener(MZWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        webView.showingError = false;
        webView.webView.reload();
    }
}
