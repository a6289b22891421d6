/*
 * Brings a timeout message back onto the handler's Looper thread and calls MZWebView.showError
 * there. Any what value other than 1 is ignored.
 */
package com.syrotec.mz.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Handles the first-load timeout (what 1, sent by TimeoutRunnable): shows the error view.
 */
class WebViewHandler extends Handler {
    final MZWebView webView;

    WebViewHandler(MZWebView webView) {
        this.webView = webView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                webView.showError();
                break;
            default:
                break;
        }
    }
}
