/*
 * Builds the rows of the system settings list from SystemSetting entries. Each row shows a name, a
 * description and an optional left icon. It also shows either a WiperSwitch or a detail icon, and
 * the row named "地区设置" gets the detail icon. Recycled rows are reused through a view holder. On
 * every bind the switch gets a new SystemSettingSwitchListener that carries this adapter, the
 * holder and the setting bound to that row, and that listener reads the adapter's context field
 * when it applies a change.
 */
package com.syrotec.mz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotec.mz.R;
import com.syrotec.mz.pojo.SystemSetting;
import com.syrotec.mz.widget.WiperSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统设置页的适配器
 */
public class SystemSettingAdapter extends BaseAdapter {

    private LayoutInflater inflater;//布局装载器对象
    /**
     * The empty list is replaced by the constructor argument.
     */
    private List<SystemSetting> settings = new ArrayList<>();
    /**
     * Package-private, because SystemSettingSwitchListener reads it to reach the application.
     */
    Context context;

    public SystemSettingAdapter(Context context, List<SystemSetting> settings) {
        this.context = context;
        this.settings = settings;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return settings.size();
    }

    @Override
    public Object getItem(int position) {
        return settings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SystemSetting setting = settings.get(position);
        SystemSettingViewHolder holder;
        // New rows are inflated and tagged with a holder, and recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.system_setting_list_item, null);
            holder = new SystemSettingViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_system_setting_name);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_system_setting_description);
            holder.switchView = (WiperSwitch) convertView.findViewById(R.id.switch_system_setting);
            holder.detailIconView = (ImageView) convertView.findViewById(R.id.icon_list_detail);
            holder.leftIconView = (ImageView) convertView.findViewById(R.id.left_img);
            convertView.setTag(holder);
        } else {
            holder = (SystemSettingViewHolder) convertView.getTag();
        }
        //判断左侧图标
        if (setting.isHasIcon()) {
            holder.leftIconView.setImageResource(setting.getIconId());
            holder.leftIconView.setVisibility(View.VISIBLE);
        } else {
            holder.leftIconView.setVisibility(View.GONE);
        }

        //判断wiperswitch和imageview的显示与隐藏
        if ("地区设置".equals(setting.getName())) {
            holder.switchView.setVisibility(View.GONE);
            holder.detailIconView.setVisibility(View.VISIBLE);
        } else {
            holder.switchView.setVisibility(View.VISIBLE);
            holder.detailIconView.setVisibility(View.GONE);
        }
        holder.switchView.setChecked(setting.isAllow());
        holder.nameView.setText(setting.getName());
        holder.descriptionView.setText(setting.getDescription());
        // The listener is built for each bind, so it refers to the setting now shown in this row.
        holder.switchView.setOnChangedListener(new SystemSettingSwitchListener(this, holder, setting));
        return convertView;
    }

    public static class SystemSettingViewHolder {
        public TextView nameView;
        public TextView descriptionView;
        public WiperSwitch switchView;
        public ImageView detailIconView;
        public ImageView leftIconView;
    }

}
