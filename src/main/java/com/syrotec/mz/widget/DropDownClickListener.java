/*
 * Ends the drop-down list's refresh state on any click by calling its onRefreshComplete.
 */
package com.syrotec.mz.widget;

import android.view.View;

class DropDownClickListener implements View.OnClickListener {

    DropDownClickListener(DropDownListView dropdownlistview) {
        this.listView = dropdownlistview;
    }

    public void onClick(View v) {
        listView.onRefreshComplete();
    }

    final DropDownListView listView;
}
