/*
 * Contract for a paged, keyword-filtered search near a longitude and latitude. All inputs are
 * strings and results go to a PromoteView.
 */
package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.view.callback.PromoteView;

public interface PromoteLoader {
    /**
     * Sends only when the network is available; otherwise loading is hidden.
     */
    void loadPromotes(Context context, String longitude, String latitude, String page, String keyword, PromoteView promoteView);
}
