package com.syrotec.mz.view.callback;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;

public interface AccountView extends BaseView {
    void onAccountLoaded();
    void bindAccount(Context context,String password);
    UserInfo getUser();
}
