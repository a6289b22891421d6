/*
 * Opens the detail screen for a tapped shop list row, passing the shop's URL as the "url" extra.
 */
package com.syrotec.mz.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syrotec.mz.view.activity.ShopListDetailActivity;

class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final ShopListFragment shop;

    ShopItemClickListener(ShopListFragment shopListFragment) {
        this.shop = shopListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tap position is used directly as an index into shops, so taps are ignored while the
        // list is empty. The chosen shop is also kept in selectedShop.
        if(shop.shops!=null&&shop.shops.size()>0){
            shop.selectedShop=shop.shops.get(position);
            Intent intent=new Intent(shop.activity, ShopListDetailActivity.class);
            // Strips "amp;" so that HTML-escaped "&amp;" becomes "&", e.g. "a=1&amp;b=2" becomes
            // "a=1&b=2".
            intent.putExtra("url",shop.selectedShop.getUrl().replaceAll("amp;",""));
            shop.startActivity(intent);
        }
    }
}
