/*
 * Shows a list of bank-name strings, one TextView per row, and reuses recycled rows through a
 * BankViewHolder kept in the view's tag.
 */
package com.syrotec.mz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotec.mz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行列表页面ListView对应的适配器
 */
public class BankListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The empty list is replaced in the constructor by the caller's list, which is then read
     * directly for the count, the item and the row text.
     */
    private List<String> banks = new ArrayList<>();

    public BankListAdapter(Context c, List<String> banks) {
        context = c;
        this.banks = banks;
    }

    @Override
    public int getCount() {
        return this.banks.size();
    }

    @Override
    public Object getItem(int position) {
        return this.banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankViewHolder viewHolder = null;
        if (null == convertView) {
            // The layout is inflated and its TextView looked up only when there is no view to
            // recycle; otherwise the holder from the tag is reused.
            convertView = View.inflate(context, R.layout.banklist_item, null);
            viewHolder = new BankViewHolder();
            viewHolder.bankName = (TextView) convertView.findViewById(R.id.tv_bank);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BankViewHolder) convertView.getTag();
        }

        viewHolder.bankName.setText(this.banks.get(position));

        return convertView;
    }

    public static class BankViewHolder {
        public TextView bankName;
    }
}
