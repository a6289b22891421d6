/*
 * Screen callback that shows notices and reports whether any exist.
 */
package com.syrotec.mz.view.callback;

import com.syrotec.mz.pojo.NoticeInfo;

import java.util.List;

public interface NoticeView extends BaseView {

    public void showNotices(List<NoticeInfo> noticeList);
    public boolean hasNotices();
}
