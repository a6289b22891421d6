/*
 * Builds the menu shown behind each download row when it is swiped. The menu has a single delete
 * item with a coloured background, a fixed width and a delete icon. Because it is the only item it
 * has index 0, which the menu item listener handles.
 */
package com.syrotec.mz.view.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.syrotec.mz.R;
import com.syrotec.mz.util.DensityUtils;
import com.syrotec.mz.widget.swipemenulistview.SwipeMenu;
import com.syrotec.mz.widget.swipemenulistview.SwipeMenuCreator;
import com.syrotec.mz.widget.swipemenulistview.SwipeMenuItem;

class DownloadManagerSwipeMenuCreator implements SwipeMenuCreator {
    final DownloadManagerActivity activity;

    DownloadManagerSwipeMenuCreator(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xEE, 0x5A,
                0x6A)));
        // The width is given in dp and converted, so 90 dp becomes 270 px on a screen of density
        // 3.0.
        deleteItem.setWidth(DensityUtils.dpToPx(activity.context, 90.0F));
        deleteItem.setIcon(R.drawable.ic_delete);
        menu.addMenuItem(deleteItem);
    }
}
