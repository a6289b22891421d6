/*
 * Returning true marks a long click as handled, so it is swallowed unless allowLongClick is set,
 * in which case default handling continues.
 */
package com.syrotec.mz.widget;

import android.view.View;

class LongClickBlocker implements View.OnLongClickListener {
    final  MZWebView webView;
    final boolean allowLongClick;
    LongClickBlocker(MZWebView webView,boolean allowLongClick) {
        this.webView = webView;
        this.allowLongClick = allowLongClick;
    }

    @Override
    public boolean onLongClick(View v) {
        return !allowLongClick;
    }
}
