/*
 * Reports phone verification: an empty or invalid phone, a missing code, and whether the phone is
 * registered. An unregistered phone is passed back.
 */
package com.syrotec.mz.view.callback;

public interface PhoneVerifyCallback extends BaseView {
    public void onPhoneEmpty();
    public void onPhoneNotRegistered(String phone);
    public void onPhoneInvalid();
    public void onCodeEmpty();
    public void onPhoneRegistered();
}
