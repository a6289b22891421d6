/*
 * Binds a device token to the logged-in user. bindToken passes the context, user and token to the
 * model with this object as the callback, and the two token callbacks hand the context and token
 * back to the view. No loading view is involved.
 */
package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.PushTokenBinder;
import com.syrotec.mz.contract.impl.PushTokenBinderImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.PushTokenCallback;
import com.syrotec.mz.view.PushTokenView;

public class PushTokenPresenter extends BasePresenter implements PushTokenCallback {

    private PushTokenView view;
    private PushTokenBinder model;

    public PushTokenPresenter(PushTokenView view) {
        this.view = view;
        model = new PushTokenBinderImpl();
    }

    public void bindToken(Context context, UserInfo loginUserInfo, String token) {
        // Results come back through onTokenRegistered and onTokenRegisterFailed, which forward to
        // the view.
        model.bindToken(context, loginUserInfo, token, this);
    }

    /**
     * Does nothing, so a failure reported through this path leaves the view unchanged.
     */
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
