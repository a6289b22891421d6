/*
 * Shows a user's goods-order history: for each row, a title, a price, an order time, a status
 * label and an icon loaded asynchronously by Universal Image Loader. Rows are recycled through a
 * holder in the view tag, and a second tag on the icon view records which URL was last requested.
 */
package com.syrotec.mz.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.GoodsHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodsHistoryAdapter extends BaseAdapter {
	private Context context;
	private List<GoodsHistoryInfo> goodsHistory = new ArrayList<GoodsHistoryInfo>();

	private LayoutInflater inflater;
	protected ImageLoader imageLoader;// 图片异步加载器
	protected DisplayImageOptions imageOptions;

	public GoodsHistoryAdapter(Context context, List<GoodsHistoryInfo> goodsHistory) {
		this.context = context;
		this.goodsHistory = goodsHistory;

		// Loading, empty-URI and failed images all fall back to the same placeholder; images are
		// cached in memory and on disk, loaded without scaling and decoded as RGB_565.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_null).showImageForEmptyUri(R.drawable.img_null).showImageOnFail(R.drawable.img_null)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).delayBeforeLoading(100).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565).build();
		
		imageLoader = ImageLoader.getInstance();// 初始化图片加载类
		
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return goodsHistory.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsHistory.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsHistoryInfo goodsHistoryInfo = goodsHistory.get(position);
		GoodsHistoryViewHolder holder = null;
		// A fresh row is inflated and its five child views are cached in the holder; a recycled
		// row reuses the holder, so every field below must be set again to overwrite the previous
		// item's values.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.goods_history_list_item, null);
			holder = new GoodsHistoryViewHolder();
			
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_goods_title);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_goods_price);
			holder.datetimeView = (TextView) convertView.findViewById(R.id.tv_goods_datetime);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iconFile);
			holder.statusView = (TextView) convertView.findViewById(R.id.iv_goods_detail_status);
			
			
			convertView.setTag(holder);
		} else {
			holder = (GoodsHistoryViewHolder) convertView.getTag();
		}

		holder.titleView.setText(goodsHistoryInfo.getTitle());
		// The price gets a yuan sign in front, so a price of "12.5" shows as "￥12.5".
		holder.priceView.setText(String.format("￥%s", goodsHistoryInfo.getPrice()));
		holder.datetimeView.setText("下单时间："+goodsHistoryInfo.getDatetime());

		// The icon URL is stored as the ImageView tag, and a load is requested while that tag is
		// empty or holds another item's URL, so a recycled row loads its new item's icon.
		if (TextUtils.isEmpty((CharSequence) holder.iconView.getTag()) || !holder.iconView.getTag().equals(goodsHistoryInfo.getIcon())) {
			ImageLoader.getInstance().displayImage(goodsHistoryInfo.getIcon(), holder.iconView, imageOptions);
			Log.i("dev", "=======================goodsHistoryInfo.getIcon()============" + goodsHistoryInfo.getIcon());
			holder.iconView.setTag(goodsHistoryInfo.getIcon());
		}
		
		// The status string must parse as an integer, or parseInt throws NumberFormatException;
		// any value other than -1, 0 or 1 falls to the default and shows the same label as 0.
		switch (Integer.parseInt(goodsHistoryInfo.getStatus())) {
		// 0处理中，1已兑换，-1驳回
		case -1:
			holder.statusView.setText("已驳回");
			break;
			
		case 0:
			holder.statusView.setText("处理中");
			break;
			
		case 1:
			holder.statusView.setText("已兑换");
			break;

		default:
			holder.statusView.setText("处理中");
			break;
		}
		
		return convertView;
	}

	public static class GoodsHistoryViewHolder {
		public TextView titleView;
		public TextView priceView;
		public TextView datetimeView;
		public TextView statusView;
		public ImageView iconView;
	}

}
