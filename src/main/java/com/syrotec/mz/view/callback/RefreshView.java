package com.syrotec.mz.view.callback;

public interface RefreshView extends BaseView {
    public void showRefreshing();
    public void onLoadMore();
}
