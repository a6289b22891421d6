/*
 * Hands the view the active, price and income lists as three raw strings.
 */
package com.syrotec.mz.view.callback;

public interface AppTaskCallback extends BaseView {
    public void showAppTask(String activeList,String priceList,String incomeList);
}
