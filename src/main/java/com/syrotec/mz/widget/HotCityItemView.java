/*
 * List item view for a hot city: inflates hot_city_item into itself and exposes the selection
 * image and city label so the owning list can fill them in.
 */
package com.syrotec.mz.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrotec.mz.R;

public class HotCityItemView extends RelativeLayout {

	private Context context;
	private ImageView citySelectedImage;
	private TextView cityText;

	
	@SuppressWarnings("deprecation")
	public HotCityItemView(Context context) {
		super(context);

		this.context = context;
		// Inflated with a null root and then added, so the inflated layout becomes a single child
		// inside this RelativeLayout.
		View view = RelativeLayout.inflate(this.context, R.layout.hot_city_item, null);
		citySelectedImage = (ImageView)view.findViewById(R.id.iv_city_selected);
		cityText = (TextView)view.findViewById(R.id.tv_city);
		addView(view);
		
	}
	
	
	public ImageView getCitySelectedImageView() {
		return this.citySelectedImage;
	}
	
	public TextView getCityTextView() {
		return this.cityText;
	}
	
}
