package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.ProfileUpdater;
import com.syrotec.mz.contract.impl.ProfileUpdaterImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.PushTokenCallback;
import com.syrotec.mz.view.PushTokenView;

public class PhoneBindPresenter extends BasePresenter implements PushTokenCallback {

    private PushTokenView view;
    private ProfileUpdater model;

    public PhoneBindPresenter(PushTokenView view) {
        this.view = view;
        model = new ProfileUpdaterImpl();
    }

    public void bindPhone(Context context, UserInfo loginUserInfo, String bindUserId) {
        // Results come back through onTokenRegistered and onTokenRegisterFailed, which forward to
        // the view.
        model.updateProfile(context, loginUserInfo, bindUserId, this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void onTokenRegistered(Context context, String deviceToken) {
        view.onTokenRegistered(context, deviceToken);
    }

    @Override
    public void onTokenRegisterFailed(Context context, String deviceToken) {
        view.onTokenRegisterFailed(context, deviceToken);
    }
}
