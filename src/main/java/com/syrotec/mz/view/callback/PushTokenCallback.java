/*
 * Reports whether a device token was registered, and passes back both the Context and the token in
 * either case.
 */
package com.syrotec.mz.view.callback;

import android.content.Context;

public interface PushTokenCallback extends BaseView {

    public void onTokenRegistered(Context context,String deviceToken);
    public void onTokenRegisterFailed(Context context,String deviceToken);

}
