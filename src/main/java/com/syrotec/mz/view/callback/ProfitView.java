package com.syrotec.mz.view.callback;

import com.syrotec.mz.pojo.Advertisement;
import com.syrotec.mz.pojo.DefaultProfit;

import java.util.ArrayList;

public interface ProfitView extends AccountView {

    public void showDefaultProfit(DefaultProfit defaulProfit);
    public void showProfitText(String text);
    public void showAdvertisements(ArrayList<Advertisement> advertisements);
    public void hideProfit();
    public void showProfitError(String errorCode);
    public boolean isProfitEnabled();
}
