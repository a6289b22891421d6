/*
 * Implements PromoteLoader. The view decides whether the network is up: if so, the search goes
 * through a new ApiClient; otherwise only hideLoading runs and nothing is sent.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.PromoteLoader;
import com.syrotec.mz.view.callback.PromoteView;

public class PromoteLoaderImpl implements PromoteLoader{
    @Override
    public void loadPromotes(Context context, String longitude, String latitude, String page, String keyword, PromoteView promoteView) {
        // Requests only when the network is available; otherwise loading is hidden and nothing is
        // sent.
        if(promoteView.isNetworkAvailable()){
            searchNearby(context, longitude, latitude, page, keyword ,promoteView);
        }else {
            promoteView.hideLoading();
        }
    }

    /**
     * Creates a client per search, so paging calls such as page "1" and then "2" are independent
     * requests with no shared state.
     */
    private void searchNearby(Context context, String longitude, String latitude, String page, String keyword, PromoteView promoteView){
        // Arguments go to searchNearby in the order received.
        ApiClient apiClient = new ApiClient();
        apiClient.searchNearby(context, longitude, latitude, page, keyword, promoteView);
    }
}
