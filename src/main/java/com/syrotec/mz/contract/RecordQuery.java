package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.view.callback.UpdateCheckCallback;

public interface RecordQuery {
    /**
     * Implementation runs the update check for this version; results go to dialogView.
     */
    void queryRecords(Context context, String version, UpdateCheckCallback dialogView);
}
