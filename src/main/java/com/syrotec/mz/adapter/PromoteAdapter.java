/*
 * Shows promotions: each row has a seller, a distance, contents, a price, an original value drawn
 * with a strike-through, and an image. Rows are recycled through a tagged holder. The image is
 * loaded through a helper taken from the application object, and setPromotes swaps in a new list
 * and redraws.
 */
package com.syrotec.mz.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.PromoteInfo;

import java.util.ArrayList;
import java.util.List;

public class PromoteAdapter extends BaseAdapter {
	private Context context;

	private List<PromoteInfo> promotes = new ArrayList<PromoteInfo>();
	
	private LayoutInflater inflater;
	
	public PromoteAdapter(Context context, List<PromoteInfo> promotes) {
		this.context = context;
		this.promotes = promotes;

		inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the new list itself rather than a copy, then notifies so the list asks again for its
	 * rows.
	 */
	public void setPromotes(List<PromoteInfo> promotes) {
		this.promotes = promotes;
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return promotes.size();
	}

	@Override
	public Object getItem(int position) {
		return promotes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PromoteInfo promote = promotes.get(position);

		PromoteViewHolder holder = null;
		// A new row caches its six child views in the holder; a recycled row reuses them, and
		// every field is set again below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.promote_list_item, null);
			holder = new PromoteViewHolder();

			holder.sellerView = (TextView) convertView.findViewById(R.id.tv_promote_seller);
			holder.distanceView = (TextView) convertView.findViewById(R.id.tv_promote_distance);
			holder.contentsView = (TextView) convertView.findViewById(R.id.tv_promote_contents);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_promote_price);
			holder.valueView = (TextView) convertView.findViewById(R.id.tv_promote_value);
			holder.imageView = (ImageView) convertView.findViewById(R.id.tv_promote_img);

			convertView.setTag(holder);
		} else {
			holder = (PromoteViewHolder) convertView.getTag();
		}

		holder.sellerView.setText(promote.getSeller());
		holder.distanceView.setText(promote.getDistance());
		holder.contentsView.setText(promote.getContents());
		holder.priceView.setText(String.format("%s", promote.getPrice()));
		holder.valueView.setText(String.format("%s元", promote.getValue()));
		// setFlags replaces all paint flags with the strike-through alone, which clears
		// anti-aliasing, so anti-aliasing and fake bold have to be set after it, not before.
		holder.valueView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
		holder.valueView.getPaint().setAntiAlias(true);// 抗锯齿
		holder.valueView.getPaint().setFakeBoldText(true);// 加粗
		
		// The application context must be an ApplicationController, or this cast throws
		// ClassCastException.
		ApplicationController controller = ((ApplicationController)context.getApplicationContext());
		controller.getHelper().displayImage(promote.getImg(), holder.imageView);
		
		return convertView;
	}

	public static class PromoteViewHolder {
		public TextView sellerView;
		public TextView distanceView;
		public TextView contentsView;
		public TextView priceView;
		public TextView valueView;
		public ImageView imageView;
	}
}
