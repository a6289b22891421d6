/*
 * Receives SMS SDK events and runs SmsVerifyResultTask with them on the fragment's UI thread.
 */
package com.syrotec.mz.widget;

class SmsEventCallback extends cn.smssdk.EventHandler {

    SmsEventCallback(ForgetPwdFragment forgetpwdfragment) {
        this.owner = forgetpwdfragment;
    }

    public void afterEvent(int event, int result, Object data) {
        // The task takes result before event, which is the reverse of this method's parameter
        // order.
        owner.getActivity().runOnUiThread(new SmsVerifyResultTask(this, result, event, data));
    }

    final ForgetPwdFragment owner;
}
