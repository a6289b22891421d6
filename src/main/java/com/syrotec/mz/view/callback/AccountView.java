/*
 * Screen callback for account loading: failure, loaded JSON, and current user.
 */
package com.syrotec.mz.view.callback;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;

public interface AccountView extends BaseView {
    void onAccountInfoFailed();
    void onAccountInfoLoaded(Context context,String json);
    UserInfo getUser();
}
