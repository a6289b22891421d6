/*
 * Supplies a list view with AboutSyrotec rows of two kinds: getItemViewType splits the list by
 * isGroup, and getView inflates the matching layout. For detail rows, getView also binds icon,
 * name and value through a view holder stored as the view's tag. getCount and getItem read the
 * list passed to the constructor directly.
 */
package com.syrotec.mz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotec.mz.R;
import com.syrotec.mz.pojo.AboutSyrotec;

import java.util.ArrayList;
import java.util.List;

/**
 * About list adapter whose AboutSyrotec items mix group header rows and detail rows, each kind
 * with its own layout.
 */
public class AboutAdapter extends BaseAdapter {

    private List<String> labels = new ArrayList<>();
    /**
     * Held by reference, so edits to the caller's list show once notifyDataSetChanged is called.
     */
    private List<AboutSyrotec> items;
    private LayoutInflater inflater;
    /**
     * Used only to turn 78 dp into pixels in getView.
     */
    private Context context;

    public AboutAdapter(Context context, List<AboutSyrotec> items) {
        super();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Holds a detail row's child views so a recycled row is rebound without repeating
     * findViewById.
     */
    public static class AboutViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView value;
        public ImageView detailIcon;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever items are inserted or removed.
        return position;
    }

    /**
     * Group header rows are never clickable; other rows follow the base adapter's rule.
     */
    @Override
    public boolean isEnabled(int position) {
        AboutSyrotec content = items.get(position);
        return !content.isGroup() && super.isEnabled(position);
    }

    /**
     * Group rows and detail rows have their own layouts, so a list recycles a row only into a row
     * of the same kind.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView uses this value as an index into its recycler, so it must stay below
        // getViewTypeCount: 1 for group rows, 0 for detail rows.
        return items.get(position).isGroup() ? 1 : 0;
    }

    /**
     * Group rows are inflated fresh on every call and get no view holder. Only detail rows reach
     * the binding block below.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AboutViewHolder viewHolder = null;
        AboutSyrotec viewContent = items.get(position);
        if (viewContent.isGroup()) {
            // Any convertView is dropped here, so group rows never read or set a tag.
            convertView = inflater.inflate(R.layout.my_setting_info_list_item_group, null);
        } else if (convertView == null && !viewContent.isGroup()) {
            // Inflating with a null parent ignores the layout root's own layout params, and the
            // list applies its defaults instead.
            convertView = inflater.inflate(R.layout.my_setting_info_list_item, null);
            viewHolder = new AboutViewHolder();
            viewHolder.icon = ((ImageView) convertView.findViewById(R.id.mySettingListItemIconIv));
            viewHolder.name = ((TextView) convertView.findViewById(R.id.mySettingListItemNameTv));
            viewHolder.value = ((TextView) convertView.findViewById(R.id.mySettingListItemValueTv));
            viewHolder.detailIcon = ((ImageView) convertView.findViewById(R.id.icon_list_detail));
            // The next getView call with this recycled view reads this tag instead of looking the
            // children up again.
            convertView.setTag(viewHolder);

        } else if (!viewContent.isGroup()) {
            // A recycled view reaching this branch must carry the AboutViewHolder tag set when
            // it was inflated above.
            viewHolder = (AboutViewHolder) convertView.getTag();
        }

        // viewHolder stays null for group rows, so they skip all field binding.
        if (null != viewHolder) {
            if (viewContent.isHasIcon()) {
                viewHolder.icon.setImageResource(viewContent.getIconId());
                viewHolder.icon.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the icon from layout, so it takes no space in the row.
                viewHolder.icon.setVisibility(View.GONE);
            }
            viewHolder.name.setText(viewContent.getName());
            // An empty string is still shown as VISIBLE; only null hides the value.
            if (viewContent.getValue() != null) {
                viewHolder.value.setText(viewContent.getValue());
                viewHolder.value.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the value's space in the layout, unlike the icon's GONE.
                viewHolder.value.setVisibility(View.INVISIBLE);
            }

            // 米钻帐号条目使用更高的行高
            if (viewContent.getName().equals("米钻帐号")) {
                // 78 dp is converted to pixels for the screen density, e.g. 234 px at density 3.0.
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.syrotec.mz.util.DensityUtils.dpToPx(context, 78)));
            }

        }
        return convertView;
    }
}
