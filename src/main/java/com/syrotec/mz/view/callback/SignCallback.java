/*
 * Reports sign-up: which field is empty, failure with a code, or success with the new UserInfo.
 */
package com.syrotec.mz.view.callback;

import com.syrotec.mz.pojo.UserInfo;

public interface SignCallback extends BaseView {

    public void onPhoneEmpty();
    public void onSignSuccess(UserInfo userInfo);
    public void onPasswordEmpty();
    public void onSignFailed(int code);
    public void onUserNameEmpty();

}
