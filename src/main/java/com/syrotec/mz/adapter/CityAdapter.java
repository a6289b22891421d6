/*
 * Backs a list of city names, one string per row, and reuses rows through a view holder kept in
 * each row's tag; setCities swaps the whole list and asks the attached view to redraw.
 */
package com.syrotec.mz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotec.mz.R;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter {
	private Context context;

	private List<String> cities = new ArrayList<String>();
	
	private LayoutInflater inflater;

	public CityAdapter(Context context, List<String> cities) {
		this.context = context;
		this.cities = cities;

		inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later edits to it appear on the next
	 * redraw; notifyDataSetChanged makes the list ask again for getCount and getView.
	 */
	public void setCities(List<String> cities) {
		this.cities = cities;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String city = cities.get(position);

		CityViewHolder holder = null;
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// text view is cached in the tag; recycled rows reuse that holder and skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_city_list_item, null);
			holder = new CityViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_city_name);
			convertView.setTag(holder);

		} else {
			holder = (CityViewHolder) convertView.getTag();
		}

		holder.nameView.setText(city);
		return convertView;
	}

	public static class CityViewHolder {
		public TextView nameView;
	}
}
