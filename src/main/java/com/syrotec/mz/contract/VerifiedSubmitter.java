package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.view.callback.PromoteView;

public interface VerifiedSubmitter {
    /**
     * Sends only when the network is available; otherwise loading is hidden.
     */
    void submitWithVerification(Context context, String cityId, String type, String longitude, String latitude, PromoteView promoteView);
}
