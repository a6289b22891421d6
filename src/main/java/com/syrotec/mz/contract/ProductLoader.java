package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.view.callback.FriendView;

public interface ProductLoader {
    /**
     * Implementation fetches invite info for this phone; results go to friendView.
     */
    void loadProductList(Context context, String phone, FriendView friendView);
}
