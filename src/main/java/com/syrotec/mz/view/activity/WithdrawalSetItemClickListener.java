/*
 * Item click handler for the bank list popup. It reads the bank name at the clicked position,
 * closes the popup and shows that name in the bank field.
 */
package com.syrotec.mz.view.activity;

import android.view.View;
import android.widget.AdapterView;

class WithdrawalSetItemClickListener implements AdapterView.OnItemClickListener {
    final WithdrawalSetActivity activity;

    WithdrawalSetItemClickListener(WithdrawalSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes bankNames directly, so the list must match the popup's rows in order.
        String name = activity.bankNames.get(position);
        activity.dismissPopup();
        activity.bankNameView.setText(name);
    }
}
