/*
 * Reads ad configs of one type from the view's own cache and hands them straight back to the view,
 * as a list or as a grid.
 */
package com.syrotec.mz.presenter;

import com.syrotec.mz.contract.AdConfigModel;
import com.syrotec.mz.contract.impl.AdConfigModelImpl;
import com.syrotec.mz.view.AdConfigView;

/**
 * Shows the ad configs the view reads from its local cache. No request is sent.
 */
public class AdConfigPresenter extends BasePresenter {

    private AdConfigView view;
    private AdConfigModel model;

    public AdConfigPresenter(AdConfigView view) {
        this.view = view;
        model = new AdConfigModelImpl();
    }

    public void loadTasks(String type) {
        view.showAdConfigs(view.loadAdConfigCache(type));
    }

    public void loadAdConfigsForPosition(String type) {
        // Uses the same type key and cache as loadTasks. Only the display call differs.
        view.showAdConfigGrid(view.loadAdConfigCache(type));
    }
}
