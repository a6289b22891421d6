package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.QqSettingCallback;

public interface PhoneBinder {
    /**
     * Phone must be non-empty and pass isValidNumericId before any request.
     */
    void bindPhone(Context context, UserInfo userInfo, String phone, QqSettingCallback playerView);
}
