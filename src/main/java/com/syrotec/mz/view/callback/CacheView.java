package com.syrotec.mz.view.callback;

import android.content.Context;

public interface CacheView extends BaseView {

    public void saveCache(Context context,String key);
    public void clearCache(Context context,String key);

}
