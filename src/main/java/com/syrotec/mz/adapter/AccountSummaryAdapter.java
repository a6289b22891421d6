/*
 * Fills a fixed nine-row list from one UserAccountInfo, so each row's content depends only on its
 * position. Every row uses one layout with a label and an amount TextView, and these are cached in
 * an AccountViewHolder on the view's tag. getView first resets what the styled rows change. A
 * switch on position then sets the label and a "￥"-prefixed amount.
 */
package com.syrotec.mz.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotec.mz.R;
import com.syrotec.mz.pojo.UserAccountInfo;
import com.syrotec.mz.util.DensityUtils;

public class AccountSummaryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference, so each row shows the account's values as they are at the moment that row
     * is bound.
     */
    private UserAccountInfo account;

    public AccountSummaryAdapter(Context context, UserAccountInfo account) {
        this.context = context;
        this.account = account;

        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // Must match the switch cases 0 to 8; adding a row needs both a larger count and a new
        // case.
        return 9;
    }

    @Override
    public Object getItem(int position) {
        // Every position returns the same account, so rows differ only by position, which
        // getItemId returns.
        return this.account;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.user_account_info_list_item, null);
            viewHolder = new AccountViewHolder();
            viewHolder.label = (TextView) convertView.findViewById(R.id.tv_inviteName);
            viewHolder.amount = (TextView) convertView.findViewById(R.id.tv_inviteCount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AccountViewHolder) convertView.getTag();
        }

        // Rows 0 to 3 are today's earnings, balance, total earnings and total spending. Row 4
        // heads the detailed list, and rows 5 to 8 break earnings down by source.
        // A recycled view may come from row 4 or rows 0 and 1, so their changes are undone first.
        viewHolder.amount.setVisibility(View.VISIBLE);
        // getTextSize returns pixels, so setting it back with COMPLEX_UNIT_PX makes the amount
        // match the label's size again.
        viewHolder.amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.label.getTextSize());
        // New rows are inflated with a null parent and row 4 fixes its own height, so every bind
        // first sets full width and wrap-content height.
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        convertView.setBackgroundDrawable(null);
        switch (position) {
            case 0:
                viewHolder.label.setText("今日收益");
                // Example: if getToday returns 12.5, the amount reads "￥12.5"; a null value would
                // read "￥null".
                viewHolder.amount.setText(String.format("￥%s",this.account.getToday()));
                viewHolder.amount.setTextColor(context.getResources().getColor(R.color.orange_f19149));
                // Rows 0 and 1 also get the orange colour and their own text size.
                viewHolder.amount.setTextSize(DensityUtils.spToPx(context, 8));
                break;
            case 1:
                viewHolder.label.setText("当前余额");
                viewHolder.amount.setText(String.format("￥%s",this.account.getCash()));
                viewHolder.amount.setTextColor(context.getResources().getColor(R.color.orange_f19149));
                viewHolder.amount.setTextSize(DensityUtils.spToPx(context, 8));
                break;
            case 2:
                viewHolder.label.setText("历史收益");
                viewHolder.amount.setText(String.format("￥%s",this.account.getHistory()));
                break;
            case 3:
                viewHolder.label.setText("历史总消费");
                viewHolder.amount.setText(String.format("￥%s",this.account.getTotalBuy()));
                break;
            case 4:
                viewHolder.label.setText("详细收益清单");
                viewHolder.amount.setText("");
                // GONE removes the amount from layout so the header label has the row to itself;
                // its text is cleared as well.
                viewHolder.amount.setVisibility(View.GONE);
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 40)));
                convertView.setBackgroundColor(context.getApplicationContext().getResources().getColor(R.color.grayEAEAEA));
                break;
            case 5:
                viewHolder.label.setText("任务收益");
                viewHolder.amount.setText(String.format("￥%s",this.account.getTask()));
                break;
            case 6:
                viewHolder.label.setText("邀请收益");
                viewHolder.amount.setText(String.format("￥%s",this.account.getInvite()));
                // Row 6 is the only breakdown row coloured orange.
                viewHolder.amount.setTextColor(context.getResources().getColor(R.color.orange_f19149));
                break;
            case 7:
                viewHolder.label.setText("应用收益");
                viewHolder.amount.setText(String.format("￥%s",this.account.getActivity()));
                break;
            case 8:
                viewHolder.label.setText("注册收益");
                viewHolder.amount.setText(String.format("￥%s",this.account.getRegister()));
                break;
        }
        return convertView;
    }

    /**
     * Found once per inflated row and read back from the tag on reuse.
     */
    public static class AccountViewHolder {
        public TextView label;
        public TextView amount;
    }


}
