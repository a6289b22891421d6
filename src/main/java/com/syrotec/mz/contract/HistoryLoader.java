/*
 * Declares loading of a user's history, with results delivered to a HistoryView rather than
 * returned.
 */
package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.HistoryView;

/**
 * 个人信息
 */
public interface HistoryLoader {

    void loadHistory(Context context, UserInfo userInfo, HistoryView historyView);
}
