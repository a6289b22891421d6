/*
 * Profit screen callback built on AccountView: default profit, bank list text, advertisements,
 * offline state, invite price, and a network check that callers can query.
 */
package com.syrotec.mz.view.callback;

import com.syrotec.mz.pojo.Advertisement;
import com.syrotec.mz.pojo.DefaultProfit;

import java.util.ArrayList;

public interface ProfitView extends AccountView {

    public void showDefaultProfit(DefaultProfit defaultProfit);
    public void onBankList(String bankList);
    public void showAdvertisements(ArrayList<Advertisement> advertisements);
    public void onOffline();
    public void onPriceInvite(String priceInvite);
    public boolean isNetworkAvailable();
}
