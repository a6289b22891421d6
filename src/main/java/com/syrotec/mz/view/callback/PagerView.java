package com.syrotec.mz.view.callback;

public interface PagerView extends BaseView {
    public void nextPage();
    public void previousPage();
    public void goToPage(int pageNumber);
    public void refreshPages();
}
