/*
 * Opens the promote detail activity for a tapped row, passing that promote's url.
 */
package com.syrotec.mz.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syrotec.mz.pojo.PromoteInfo;
import com.syrotec.mz.view.activity.PromoteDetailActivity;

/**
 * 推广列表项点击事件监听器
 *
 */
class PromoteItemClickListener implements AdapterView.OnItemClickListener {

    final PromoteFragment owner;

    PromoteItemClickListener(PromoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Taps are ignored while promotes is null or empty; otherwise position i is used directly
        // as the index into promotes.
        if (owner.promotes != null && owner.promotes.size() > 0) {
            PromoteInfo promoteInfo = owner.promotes.get(i);
            Intent intent = new Intent(owner.activity, PromoteDetailActivity.class);
            intent.putExtra("url", promoteInfo.getUrl());
            owner.startActivity(intent);
        }
    }
}
