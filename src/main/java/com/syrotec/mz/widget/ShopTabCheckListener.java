/*
 * When a tab is checked, moves the pager to the page with the same index, records the tab's left
 * edge, and scrolls the tab bar.
 */
package com.syrotec.mz.widget;

import android.widget.RadioGroup;

/**
 *商城模块顶部tab选择事件监听器
 *用来加载对应tab下的fragment
 */
class ShopTabCheckListener implements RadioGroup.OnCheckedChangeListener{
    final ShopFragment shop;

    ShopTabCheckListener(ShopFragment shopFragment){
        this.shop = shopFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int i){
        if (this.shop.navGroup.getChildAt(i) != null){
            this.shop.viewPager.setCurrentItem(i);
            this.shop.selectedLeft = this.shop.navGroup.getChildAt(i).getLeft();
            // The bar is scrolled so the third tab sits at the left edge. With 270-pixel tabs, tab
            // 3 (left 810) gives 810−540=270; tabs 0 and 1 give −540, meaning the far left.
            this.shop.navScrollView.smoothScrollTo(
                    (i>1 ? this.shop.navGroup.getChildAt(i).getLeft() : 0)
            - this.shop.navGroup.getChildAt(2).getLeft(),0);
        }
    }

}
