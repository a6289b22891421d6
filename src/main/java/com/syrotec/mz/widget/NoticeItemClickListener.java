/*
 * Opens the notice detail activity for a tapped row, passing that notice's url and a fixed TAG
 * extra.
 */
package com.syrotec.mz.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syrotec.mz.pojo.NoticeInfo;
import com.syrotec.mz.view.activity.NoticeDetailActivity;

/**
 * 通知列表项点击事件监听器
 *
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener {

    final NoticeListFragment owner;

    NoticeItemClickListener(NoticeListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Taps are ignored while notices is null or empty; otherwise position i is used directly
        // as the index into notices.
        if (owner.notices != null && owner.notices.size() > 0) {
            NoticeInfo noticeInfo = owner.notices.get(i);
            Intent intent = new Intent(owner.activity, NoticeDetailActivity.class);
            intent.putExtra("url", noticeInfo.getUrl());
            intent.putExtra("TAG", "123");
            owner.startActivity(intent);
        }
    }

}
