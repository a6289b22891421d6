/*
 * Runs after the delay set in onPageStarted, and sends message 1 to the timeout handler only while
 * onPageFinished has not yet cleared isFirstLoad.
 */
package com.syrotec.mz.widget;

import android.os.Message;

class TimeoutRunnable implements Runnable {
    final MZWebViewClient client;
    TimeoutRunnable(MZWebViewClient client){
        this.client=client;
    }
    @Override
    public void run() {
        if (client.webView.isFirstLoad) {
            Message message = Message.obtain();
            message.what = 1;
            client.webView.timeoutHandler.sendMessage(message);
        }
    }
}
