/*
 * Contract for loading notices into a NoticeView. Results come back through the view, not as a
 * return value.
 */
package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.view.callback.NoticeView;

public interface NoticeLoader {
    /**
     * The welcome data request is sent whether or not there are notices.
     */
    void loadNotices(Context context, NoticeView noticeView);
}
