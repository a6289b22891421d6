/*
 * Runnable that turns an SMS verification result into feedback on the owner fragment reached
 * through host.owner, so it must run on the UI thread. On success it shows a toast after a code is
 * sent (step 2). After a code is checked (step 3), it toasts the phone number and calls
 * resetPassword. On failure it clears the code field and shows a network error, a status-specific
 * message or showNetworkError. When a branch finishes normally, the loading view is then hidden.
 */
package com.syrotec.mz.widget;

import android.text.TextUtils;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class SmsVerifyResultTask implements Runnable {
    int resultCode;
    SmsEventCallback host;
    Object payload;
    int step;

    SmsVerifyResultTask(SmsEventCallback host, int resultCode, int step, Object payload) {
        this.host = host;
        this.resultCode = resultCode;
        this.step = step;
        this.payload = payload;
    }

    @Override
    public void run() {
        // -1 is treated as success. Any other code means payload must be a Throwable or null, or the
        // casts below throw ClassCastException.
        if(resultCode == -1) {
            if (step == 2) {//发送验证码成功
                Toast.makeText(host.owner.activity, "获取验证码成功", Toast.LENGTH_SHORT).show();
            } else if (step == 3) {//提交验证码成功
                HashMap<String,Object> map=(HashMap<String, Object>)payload;
                String country = (String)map.get("country");
                String phone = (String)map.get("phone");
                Toast.makeText(host.owner.activity, phone + "验证码检测成功", Toast.LENGTH_SHORT).show();
                host.owner.resetPassword();
            }
        } else if (payload == null) {
            // A failure without an error object, e.g. a network error, shows the network error, as
            // on sign-up.
            host.owner.checkCodeEdit.setText("");
            // The string resource is looked up by name, and a toast is shown only for a positive
            // id.
            int resId = cn.smssdk.framework.utils.R.getStringRes(host.owner.activity, "smssdk_network_error");
            if (resId > 0) {
                Toast.makeText(host.owner.activity, resId, Toast.LENGTH_SHORT).show();
            }
        } else {
            host.owner.checkCodeEdit.setText("");
            ((Throwable)payload).printStackTrace();
            Throwable throwable = (Throwable) payload;
            //验证码错误提醒
            try {
                // If the message is not JSON, the JSONException is caught and only a stack trace
                // is printed, with no toast.
                JSONObject object = new JSONObject(throwable.getMessage());
                int status = object.optInt("status");//错误代码
                // The status forms the resource name, so status 520 looks up
                // smssdk_error_desc_520. A missing status gives 0 from optInt and so looks up
                // smssdk_error_desc_0.
                int fMapId = cn.smssdk.framework.utils.R.getStringRes(host.owner.activity, "smssdk_error_desc_"+status);
                if (fMapId > 0) {
                    Toast.makeText(host.owner.activity, fMapId, Toast.LENGTH_SHORT).show();
                }else {
                    host.owner.showNetworkError();
                }
                String des = object.optString("detail");//错误描述
                if (!TextUtils.isEmpty(des)) {
                    System.out.println(des);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after every branch that completes without an exception, including one that caught a
        // JSONException.
        host.owner.hideLoadingView();
    }
}
