package com.syrotec.mz.view.callback;

public interface ItemListView extends BaseView {
    public void showItems();
    public void clearItems();
    public void showEmptyItems();
    public void showItemError();
}
