/*
 * Swipe listener for the download list whose start and end callbacks are both empty, so a swipe
 * only opens the menu.
 */
package com.syrotec.mz.view.activity;

import com.syrotec.mz.widget.swipemenulistview.SwipeMenuListView;

class DownloadManagerSwipeListener implements SwipeMenuListView.OnSwipeListener {
    final DownloadManagerActivity activity;

    DownloadManagerSwipeListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeStart(int position) {
    }

    @Override
    public void onSwipeEnd(int position) {
    }
}
