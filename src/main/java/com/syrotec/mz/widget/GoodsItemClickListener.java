/*
 * Opens GoodsDetailActivity for the tapped row of a GoodsListFragment. It reads the item at the
 * clicked position from the fragment's goods list and passes its url, type, price, goods id and
 * redirect url as intent extras.
 */
package com.syrotec.mz.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syrotec.mz.pojo.GoodsInfo;
import com.syrotec.mz.view.activity.GoodsDetailActivity;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    GoodsListFragment fragment;
    GoodsItemClickListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps while no goods are loaded. The position indexes fragment.goods directly, so
        // that list must be the one the current adapter shows.
        if (fragment.goods != null && fragment.goods.size() > 0) {
            GoodsInfo model = fragment.goods.get(position);
            Intent intent = new Intent(fragment.activity, GoodsDetailActivity.class);
            intent.putExtra("url", model.getUrl());
            intent.putExtra("type", model.getType());
            intent.putExtra("price",model.getPrice());
            intent.putExtra("goodsid",model.getGoodsid());
            intent.putExtra("buyurl",model.getRedirecturl());
            fragment.startActivity(intent);
        }
    }
}
