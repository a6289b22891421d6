/*
 * Shows suggestions as question-and-answer rows with a time, and recycles rows through a holder
 * kept in the view tag. The list passed to the constructor is kept itself, not copied.
 */
package com.syrotec.mz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotec.mz.R;
import com.syrotec.mz.pojo.Suggest;

import java.util.ArrayList;
import java.util.List;

public class SuggestAdapter extends BaseAdapter {
	private Context context;

	private List<Suggest> suggests = new ArrayList<Suggest>();
	
	private LayoutInflater inflater;

	public SuggestAdapter(Context context, List<Suggest> suggests) {
		this.context = context;
		this.suggests = suggests;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return suggests.size();
	}

	@Override
	public Object getItem(int position) {
		return suggests.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Suggest suggest = suggests.get(position);

		SuggestViewHolder holder= null;
		// Only a new row is inflated and looked up; a recycled row takes its holder back from the
		// tag, and its three texts are overwritten below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.discuss_list_item, null);
			holder = new SuggestViewHolder();

			holder.userView = (TextView) convertView.findViewById(R.id.tv_discuss_user);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_discuss_time);
			holder.contentsView = (TextView) convertView.findViewById(R.id.tv_discuss_contents);

			convertView.setTag(holder);
		} else {
			holder = (SuggestViewHolder) convertView.getTag();
		}
		
		// The view with the user id holds the question text, and the contents view below holds the
		// answer.
		holder.userView.setText(suggest.getQuestion());
		holder.timeView.setText(suggest.getTime());
		holder.contentsView.setText(suggest.getAnswer());
				
		return convertView;
	}

	public static class SuggestViewHolder {
		public TextView userView;
		public TextView timeView;
		public TextView contentsView;
	}
}
