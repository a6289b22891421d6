package com.syrotec.mz.presenter;

import android.content.Context;

import com.syrotec.mz.contract.ProfileUpdater;
import com.syrotec.mz.contract.impl.ProfileUpdaterImpl;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.CacheView;
import com.syrotec.mz.view.ShareHandler;

public class PhoneBindPresenter extends BasePresenter implements CacheView {

    private ShareHandler view;
    private ProfileUpdater model;

    public PhoneBindPresenter(ShareHandler view) {
        this.view = view;
        model = new ProfileUpdaterImpl();
    }

    public void bindPhone(Context context, UserInfo loginUserInfo, String bindUserId) {
        // Results come back through saveCache and clearCache, which forward to the view's share
        // and link methods.
        model.updateProfile(context, loginUserInfo, bindUserId, this);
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
