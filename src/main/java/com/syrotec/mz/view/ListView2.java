package com.syrotec.mz.view;

/**
 * 通用列表视图。
 */
public abstract interface ListView2 {
    /**
     * 展示列表内容。
     */
    abstract void showList();

    /**
     * 无数据时展示空态提示。
     */
    abstract void showListEmpty();

    /**
     * 下拉刷新回调。
     */
    abstract void onRefreshList();

    /**
     * 上拉加载更多回调。
     */
    abstract void onLoadMoreList();
}
