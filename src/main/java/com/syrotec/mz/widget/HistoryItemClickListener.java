/*
 * Opens OrderDetailActivity for the tapped purchase-history row. It takes the record at the
 * clicked position from the fragment's histories list and passes its fields as intent extras.
 */
package com.syrotec.mz.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syrotec.mz.pojo.GoodsHistoryInfo;
import com.syrotec.mz.view.activity.OrderDetailActivity;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    HistoryListFragment fragment;
    HistoryItemClickListener(HistoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 当前集合中是否有商品信息
        if (fragment.histories != null && fragment.histories.size() > 0) {
            // The position indexes fragment.histories directly, so that list must be the one
            // showHistory gave the current adapter.
            GoodsHistoryInfo model = fragment.histories.get(position);
            Intent i = new Intent(fragment.activity, OrderDetailActivity.class);

            // Two keys differ only in case: "url" carries the redirect url and "Url" the item url.
            // Bundle keys are case-sensitive, so the receiving activity must read these exact
            // keys.
            i.putExtra("url", model.getRedirecturl());
            i.putExtra("Url", model.getUrl());
            i.putExtra("Price", model.getPrice());
            i.putExtra("Datetime", model.getDatetime());
            i.putExtra("Status", model.getStatus());
            i.putExtra("Title", model.getTitle());
            i.putExtra("Icon", model.getIcon());
            i.putExtra("Coupon", model.getCoupon());
            fragment.startActivity(i);
        }
    }
}
