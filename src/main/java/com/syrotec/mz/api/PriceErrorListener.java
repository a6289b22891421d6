package com.syrotec.mz.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrotec.mz.view.callback.TextInputView;

/**
 * A network failure shows the same key-based hint as a non-zero result.
 */
class PriceErrorListener implements Response.ErrorListener {
    final ApiClient owner;
    final TextInputView callback;
    final String key;

    PriceErrorListener(ApiClient owner, TextInputView callback, String key) {
        this.owner = owner;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.showHint(key);
    }
}
