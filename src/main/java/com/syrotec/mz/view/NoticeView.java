/*
 * Notice list contract: one list callback on top of BaseView's loading and error hooks.
 */
package com.syrotec.mz.view;

import com.syrotec.mz.pojo.NoticeInfo;

import java.util.List;

public interface NoticeView extends BaseView {
    void showNotices(List<NoticeInfo> list);
}
