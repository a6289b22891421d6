/*
 * When the pager settles on a page, clicks the tab at that index so the tab bar follows swipes.
 */
package com.syrotec.mz.widget;

import com.syrotec.mz.adapter.FragmentPageAdapter;

/**
 * 商城Tab选中监听器
 */
class ShopTabSelectListener extends FragmentPageAdapter.PageChangeListener{
    final ShopFragment shop;

    ShopTabSelectListener(ShopFragment shopFragment){
        this.shop = shopFragment;
    }

    @Override
    public void onPageSelected(int position){
        // The null and child-count checks skip pages that have no matching tab, for example before
        // initTabs has run.
        if ((this.shop.navGroup != null)
                && (this.shop.navGroup.getChildCount() > position)){
            this.shop.navGroup.getChildAt(position).performClick();
        }
    }
}
