/*
 * Builds a settings list with two kinds of row: group headers, which are disabled, and detail rows
 * with an icon, a name and a value. getItemViewType keeps the two kinds apart so a recycled row
 * always has the right layout. The adapter keeps its own copy of the settings, and setSettings
 * refills that copy.
 */
package com.syrotec.mz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotec.mz.R;
import com.syrotec.mz.pojo.MySetting;

import java.util.ArrayList;
import java.util.List;

public class SettingAdapter extends BaseAdapter {
	private Context context;
	private List<MySetting> settings = new ArrayList<MySetting>();
	private List<String> tags = new ArrayList<String>();
	private LayoutInflater inflater;
	/**
	 * Overwritten on every getView call with the item being bound, so it only means the row
	 * currently being drawn.
	 */
	private MySetting currentSetting;

	public SettingAdapter(Context context, List<MySetting> settings) {
		this.context = context;
		// The entries are copied into the adapter's own list, so later changes to the caller's
		// list do not show until setSettings is called.
		this.settings.addAll(settings);

		inflater = LayoutInflater.from(context);
	}

	public void setSettings(List<MySetting> settings) {
		// The list is cleared before the copy, so it ends up holding exactly the new entries with
		// none of the old ones.
		this.settings.clear();
		this.settings.addAll(settings);

		notifyDataSetChanged();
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
	public boolean isEnabled(int position) {
		MySetting setting = settings.get(position);

		// Group headers return false, so the list does not let them be clicked or selected.
		if (setting.isGroup()) {
			return false;
		} else {
			return super.isEnabled(position);
		}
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
		// Detail rows are type 0 and group headers are type 1, so these match the count of 2
		// returned above.
		return settings.get(position).isGroup() ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		currentSetting = settings.get(position);
		SettingViewHolder holder = null;

		// Group rows are inflated fresh each time and get no holder, so the binding below is
		// skipped for them.
		if (currentSetting.isGroup()) {
			convertView = inflater.inflate(R.layout.my_setting_info_list_item_group, null);
		} else if (convertView == null && !currentSetting.isGroup()) {
			convertView = inflater.inflate(R.layout.my_setting_info_list_item, null);
			holder = new SettingViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.mySettingListItemIconIv);
			holder.nameView = (TextView) convertView.findViewById(R.id.mySettingListItemNameTv);
			holder.valueView = (TextView) convertView.findViewById(R.id.mySettingListItemValueTv);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.icon_list_detail);
			holder.switchView = (CheckBox) convertView.findViewById(R.id.switch_system_setting);
			convertView.setTag(holder);
		} else if (!currentSetting.isGroup()) {
			holder = (SettingViewHolder) convertView.getTag();
		}

		if (holder != null) {
			if (currentSetting.isHasIcon()) {
				holder.iconView.setImageResource(currentSetting.getIconId());
				holder.iconView.setVisibility(View.VISIBLE);
			} else {
				// GONE removes the icon's space, so the name moves over to fill it.
				holder.iconView.setVisibility(View.GONE);
			}

			holder.nameView.setText(currentSetting.getName());

			if (currentSetting.getValue() != null) {
				holder.valueView.setText(currentSetting.getValue());
				holder.valueView.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the value's space, so rows with and without a value keep the
				// same layout.
				holder.valueView.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}

	public static class SettingViewHolder {
		public ImageView iconView;
		public TextView nameView;
		public TextView valueView;
		public ImageView arrowView;
		public CheckBox switchView;
	}
}
