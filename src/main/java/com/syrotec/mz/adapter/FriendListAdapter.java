/*
 * Shows friends in a list, one row each with a mobile number, a time and an income. Rows are
 * recycled through a holder kept in the view tag, and the list passed in is kept as it is, not
 * copied.
 */
package com.syrotec.mz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotec.mz.R;
import com.syrotec.mz.pojo.Friend;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends BaseAdapter {
	private Context context;

	private List<Friend> friends = new ArrayList<Friend>();
	
	private LayoutInflater inflater;

	public FriendListAdapter(Context context, List<Friend> friends) {
		this.context = context;
		this.friends = friends;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Friend friend = friends.get(position);

		FriendViewHolder holder = null;
		// Only a fresh row pays for inflation and the three findViewById lookups; a recycled row
		// takes its holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.friend_list_item, null);
			holder = new FriendViewHolder();

			holder.mobileView = (TextView) convertView.findViewById(R.id.tv_mobile);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.incomeView = (TextView) convertView.findViewById(R.id.tv_income);

			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}
		
		holder.mobileView.setText(friend.getMobile());
		holder.timeView.setText(friend.getTime());
		// The income gets a currency suffix, so an income of "15" shows as "15元".
		holder.incomeView.setText(String.format("%s元", friend.getIncome()));
		return convertView;
	}

	public static class FriendViewHolder {
		public TextView mobileView;
		public TextView timeView;
		public TextView incomeView;
	}

}
