/*
 * Shows notices in a list, one row each with a number, a date-time and a title, and recycles rows
 * through a holder kept in the view tag.
 */
package com.syrotec.mz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotec.mz.R;
import com.syrotec.mz.pojo.NoticeInfo;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {
	private Context context;

	private List<NoticeInfo> notices = new ArrayList<NoticeInfo>();
	
	private LayoutInflater inflater;

	public NoticeAdapter(Context context, List<NoticeInfo> notices) {
		this.context = context;
		this.notices = notices;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeInfo notice = notices.get(position);

		NoticeViewHolder holder = null;
		// Inflation and the three lookups happen only for a new row; a recycled row takes its
		// holder back from the tag, and its three texts are all overwritten below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.notice_list_item, null);
			holder = new NoticeViewHolder();

			holder.idView = (TextView) convertView.findViewById(R.id.tv_id);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_titel);

			convertView.setTag(holder);
		} else {
			holder = (NoticeViewHolder) convertView.getTag();
		}
		
		// The id is followed by a period, so a notice with id 3 shows as "3.".
		holder.idView.setText(notice.getId()+".");
		holder.timeView.setText(notice.getDatetime());
		holder.titleView.setText(notice.getTitle());
		return convertView;
	}

	public static class NoticeViewHolder {
		public TextView idView;
		public TextView timeView;
		public TextView titleView;
	}

}
