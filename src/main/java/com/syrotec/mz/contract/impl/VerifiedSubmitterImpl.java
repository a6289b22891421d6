package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.VerifiedSubmitter;
import com.syrotec.mz.view.callback.PromoteView;

public class VerifiedSubmitterImpl implements VerifiedSubmitter{
    @Override
    public void submitWithVerification(Context context, String cityCode, String machineNo, String latitude, String invideCode, PromoteView promoteView) {
        // Submits only when the network is available; otherwise loading is hidden and nothing is
        // sent.
        if(promoteView.isNetworkAvailable()){
            doSubmit(context, cityCode, machineNo, latitude, invideCode ,promoteView);
        }else {
            promoteView.hideLoading();
        }
    }

    private void doSubmit(Context context, String cityCode, String machineNo, String latitude, String invideCode, PromoteView promoteView){
        // Arguments go to searchNearby in the order received.
        ApiClient apiClient = new ApiClient();
        apiClient.searchNearby(context, cityCode, machineNo, latitude, invideCode, promoteView);
    }
}
