/*
 * Presenter for the about screen. It creates AboutProviderImpl as its model and passes itself as
 * the VersionProvider, so the model can read the app version from the view and report a network
 * failure or an error code back.
 */
package com.syrotec.mz.presenter;

import com.syrotec.mz.contract.AboutProvider;
import com.syrotec.mz.contract.impl.AboutProviderImpl;
import com.syrotec.mz.pojo.AboutSyrotec;
import com.syrotec.mz.view.callback.VersionProvider;
import com.syrotec.mz.view.AboutView;

import java.util.List;

public class AboutPresenter extends BasePresenter implements VersionProvider {


    private AboutView view;
    private AboutProvider model;

    public AboutPresenter(AboutView view) {
        this.view = view;
        model = new AboutProviderImpl();
    }

    public void loadAboutList() {
        // The list comes back synchronously and is shown at once, with no loading view shown
        // first.
        List<AboutSyrotec> items = model.getAboutItems(null, this);
        view.showAboutList(items);
    }

    @Override
    public String getAppVersion() {
        return view.getAppVersion();
    }

    @Override
    public void hideLoading() {
        // Both callbacks call hideLoadingView before their own view method.
        view.hideLoadingView();
        view.showNetworkError();
    }

    @Override
    public void showError(int errorCode) {
        view.hideLoadingView();
        view.showErrorCode(errorCode);
    }
}
