package com.syrotec.mz.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrotec.mz.contract.CachedProductLoader;
import com.syrotec.mz.contract.impl.CachedProductLoaderImpl;
import com.syrotec.mz.pojo.GoodsInfo;
import com.syrotec.mz.view.callback.SettingsView;
import com.syrotec.mz.view.GoodsView;

import java.util.List;

public class GoodsListPresenter extends BasePresenter implements SettingsView {

    private GoodsView view;
    private CachedProductLoader model;

    public GoodsListPresenter(GoodsView view) {
        this.view = view;
        model = new CachedProductLoaderImpl();
    }

    public void loadGoods(Context context, String page, boolean refresh, boolean key) {
        // key only controls whether onRefreshGoods runs first. refresh is passed to the model.
        if (key) {
            view.onRefreshGoods();
        }
        model.loadProductsWithCache(context, page, refresh, this);
    }

    @Override
    public boolean isLoggedIn() {
        return view.isLoggedIn();
    }

    @Override
    public boolean isFirstLaunch() {
        // Answers with the view's isEmpty.
        return view.isEmpty();
    }

    @Override
    public SharedPreferences getPreferences() {
        return view.getPreferences();
    }

    @Override
    public void saveSetting(String mKey) {
        // Shows the cached list for mKey.
        view.onLoadMore();
        List<GoodsInfo> items = view.loadGoodsCache(mKey);
        view.showGoods(items);
    }

    @Override
    public void saveGoodsList(String mKey, List<GoodsInfo> items) {
        // Order: the cache for mKey is saved, then removed, then the items are appended and shown.
        view.onLoadMore();
        view.saveGoodsCache(mKey);
        view.removeGoodsCache(mKey);
        view.appendGoods(items);
        view.showGoods(items);
    }

    @Override
    public void hideLoading() {
        view.onLoadMore();
        view.showNetworkError();
    }

    @Override
    public void showError(int errorCode) {

    }
}
