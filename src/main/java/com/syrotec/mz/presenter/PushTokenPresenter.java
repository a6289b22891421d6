package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.PushTokenBinder;
import com.syrotec.mz.contract.impl.PushTokenBinderImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.CacheView;
import com.syrotec.mz.view.ShareHandler;

public class PushTokenPresenter extends BasePresenter implements CacheView {

    private ShareHandler view;
    private PushTokenBinder model;

    public PushTokenPresenter(ShareHandler view) {
        this.view = view;
        model = new PushTokenBinderImpl();
    }

    public void bindToken(Context context, UserInfo loginUserInfo, String token) {
        // Results come back through saveCache and clearCache, which forward to the view's share
        // and link methods.
        model.bindToken(context, loginUserInfo, token, this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int errorCode) {

    }

    @Override
    public void saveCache(Context context, String filePath) {
        view.shareContent(context, filePath);
    }

    @Override
    public void clearCache(Context context, String uriStr) {
        view.openLink(context, uriStr);
    }
}
