/*
 * Presenter for the goods list, backed by CachedProductLoaderImpl. It passes the view's answers
 * about today's record, network availability and SharedPreferences through to the model. It then
 * renders one of two paths: showCachedGoods reads stored items under a key, and onGoodsLoaded
 * rewrites the cache and shows fresh items.
 */
package com.syrotec.mz.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrotec.mz.contract.CachedProductLoader;
import com.syrotec.mz.contract.impl.CachedProductLoaderImpl;
import com.syrotec.mz.pojo.GoodsInfo;
import com.syrotec.mz.view.callback.GoodsListCallback;
import com.syrotec.mz.view.GoodsView;

import java.util.List;

public class GoodsListPresenter extends BasePresenter implements GoodsListCallback {

    private GoodsView view;
    private CachedProductLoader model;

    public GoodsListPresenter(GoodsView view) {
        this.view = view;
        model = new CachedProductLoaderImpl();
    }

    public void loadGoods(Context context, String type, boolean refresh, boolean key) {
        // key only controls whether showGoodsLoading runs first. refresh is passed to the model.
        if (key) {
            view.showGoodsLoading();
        }
        model.loadProductsWithCache(context, type, refresh, this);
    }

    @Override
    public boolean isRecordedToday() {
        return view.isRecordedToday();
    }

    @Override
    public boolean isNetworkAvailable() {
        return view.isNetworkAvailable();
    }

    @Override
    public SharedPreferences getPreferences() {
        return view.getPreferences();
    }

    @Override
    public void showCachedGoods(String mKey) {
        view.hideGoodsLoading();
        // Items are read from the view's cache under the key the model supplied, not from the
        // network.
        List<GoodsInfo> items = view.loadGoodsCache(mKey);
        view.showGoods(items);
    }

    @Override
    public void onGoodsLoaded(String mKey, List<GoodsInfo> items) {
        view.hideGoodsLoading();
        // The three cache calls run in this order, all before the items are shown.
        view.saveGoodsCache(mKey);
        view.removeGoodsCache(mKey);
        view.cacheGoods(items);
        view.showGoods(items);
    }

    @Override
    public void hideLoading() {
        view.hideGoodsLoading();
        view.showNetworkError();
    }

    @Override
    public void showError(int errorCode) {

    }
}
