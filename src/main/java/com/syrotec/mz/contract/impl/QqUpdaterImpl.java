/*
 * Implements QqUpdater with two local checks, emptiness and then StringCodec.isValidNumericId.
 * Only a value that passes both reaches a new ApiClient.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;
import android.text.TextUtils;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.QqUpdater;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.util.StringCodec;
import com.syrotec.mz.view.callback.QqSettingCallback;

public class QqUpdaterImpl implements QqUpdater {
    @Override
    public void updateQq(Context context, UserInfo userInfo, String qq, QqSettingCallback qqSettingCallback) {
        // An empty QQ, then a QQ failing isValidNumericId, each stop with its own callback
        // before any request.
        if(TextUtils.isEmpty(qq)){
            qqSettingCallback.onQqEmpty();
            return;
        }
        // Runs only after the emptiness check, so isValidNumericId never receives null or "". A
        // blank such as " " is not empty and is judged here.
        if(!StringCodec.isValidNumericId(qq)){
            qqSettingCallback.onQqInvalid();
            return;
        }

        ApiClient apiClient = new ApiClient();
        apiClient.updateQq(context, userInfo, qq, qqSettingCallback);
    }
}
