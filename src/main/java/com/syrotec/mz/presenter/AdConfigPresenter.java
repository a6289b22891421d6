package com.syrotec.mz.presenter;

import com.syrotec.mz.contract.ReadyListener;
import com.syrotec.mz.contract.impl.AuxModelImpl;
import com.syrotec.mz.view.AdConfigView;

/**
 * Shows the ad configs the view reads from its local cache. No request is sent.
 */
public class AdConfigPresenter extends BasePresenter {

    private AdConfigView view;
    private ReadyListener model;

    public AdConfigPresenter(AdConfigView view) {
        this.view = view;
        model = new AuxModelImpl();
    }

    public void loadTasks(String type) {
        view.showAdConfigs(view.loadAdConfigCache(type));
    }

    public void loadAdConfigsForPosition(String type) {
        view.showAdConfigGrid(view.loadAdConfigCache(type));
    }
}
