package com.syrotec.mz.view;

import android.content.Context;

/**
 * Two actions a screen hands off: opening a link and sharing plain text.
 */
public interface ShareHandler {
    /**
     * 打开链接。
     * @param context 上下文
     * @param url 目标链接
     */
    void openLink(Context context, String url);
    /**
     * 分享文本内容。
     * @param context 上下文
     * @param content 分享文本
     */
    void shareContent(Context context, String content);


}
