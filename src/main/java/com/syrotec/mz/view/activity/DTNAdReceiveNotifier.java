package com.syrotec.mz.view.activity;

import android.util.Log;

import com.datouniao.AdPublisher.ReceiveNotifier;

/**
 * Receives point notifications from the ad SDK and hands the display refresh to the activity's
 * handler.
 */
class DTNAdReceiveNotifier implements ReceiveNotifier {
    final DTNAdPublisherActivity activity;

    DTNAdReceiveNotifier(DTNAdPublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void GetReceiveResponse(String currencyName, float points,
                                   float total, String message, String orderName) {
        // These fields are set before post, so updateTask sees the new values.
        activity.currencyName = currencyName;
        activity.amount = total;
        activity.responseReceived = true;
        activity.message = "从大头鸟平台获取到" + points + ";目前总余额："
                + total + " " + currencyName
                + "。服务器订单号：" + message
                + "产品名称:" + orderName;
        Log.e("demo test", "获得积分通知");
        // post runs showResult on the handler's thread rather than inside this callback.
        activity.handler.post(activity.updateTask);
    }
}
