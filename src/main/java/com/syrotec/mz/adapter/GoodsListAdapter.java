/*
 * Shows the goods catalogue: each row has a title, a price, a redeemed count and an icon loaded by
 * Universal Image Loader. download() fetches a goods icon into the app cache directory, using a
 * GoodsFileHandler that points back to this adapter.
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

import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.GoodsInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends BaseAdapter {
	private Context context;

	private List<GoodsInfo> goods = new ArrayList<GoodsInfo>();

	/**
	 * Set from the context's cache directory, where download() writes icon files.
	 */
	private File downloadDir;

	private LayoutInflater inflater;
	protected ImageLoader imageLoader;// 图片异步加载器
	protected DisplayImageOptions imageOptions;

	public GoodsListAdapter(Context context, List<GoodsInfo> goods) {
		this.context = context;
		this.goods = goods;

		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_null).showImageForEmptyUri(R.drawable.img_null).showImageOnFail(R.drawable.img_null)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).delayBeforeLoading(100).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565).build();
		
		imageLoader = ImageLoader.getInstance();// 初始化图片加载类
		
		inflater = LayoutInflater.from(context);
		downloadDir = context.getCacheDir();
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsInfo goodsInfo = goods.get(position);

		View item;

		// Each call inflates a new row and ignores convertView, so no row is reused and the holder
		// only lives in this new row's tag.
		item = inflater.inflate(R.layout.goods_list_item, null);
		GoodsViewHolder holder = new GoodsViewHolder();

		holder.titleView = (TextView) item.findViewById(R.id.tv_goods_title);
		holder.priceView = (TextView) item.findViewById(R.id.tv_goods_price);
		holder.dateView = (TextView) item.findViewById(R.id.tv_goods_date);
		holder.iconView = (ImageView) item.findViewById(R.id.iconFile);
		holder.payedView = (TextView) item.findViewById(R.id.tv_payed);
		
		item.setTag(holder);


		// The date view is always cleared, so the layout's own text never shows.
		holder.dateView.setText("");
		holder.titleView.setText(goodsInfo.getTitle());
		holder.priceView.setText(String.format("￥%s", goodsInfo.getPrice()));
		// The redeemed count sits inside a fixed label, so a count of 3 shows as "已成功兑换3件".
		holder.payedView.setText("已成功兑换"+goodsInfo.getConverted()+"件");
		
		// The row was inflated in this call, so the icon tag starts empty and the image load is
		// requested every time.
		if (TextUtils.isEmpty((CharSequence) holder.iconView.getTag())) {
			ImageLoader.getInstance().displayImage(goodsInfo.getIcon(), holder.iconView, imageOptions);
			Log.i("dev", "=======================mzShop.getIcon()============" + goodsInfo.getIcon());
			holder.iconView.setTag(goodsInfo.getIcon());
		}

		return item;
	}

	public static class GoodsViewHolder {
		public TextView titleView;
		public TextView priceView;
		public TextView dateView;
		public ImageView iconView;
		private TextView payedView;
	}

	/**
	 * 下载商品图片
	 * 
	 * @param goodsInfo 商品
	 */
	public void download(GoodsInfo goodsInfo) {
		// The URL is trimmed first, so an icon made only of spaces counts as empty and nothing is
		// downloaded.
		String url = goodsInfo.getIcon().trim();
		if (TextUtils.isEmpty(url)) {
			// 路径为空
			System.out.println("空路径");
		} else {
			// 图片缓存文件
			File cacheFile = new File(String.format("%s/%s.mdata", downloadDir, goodsInfo.getGoodsid()));

			// 下载图片
			GoodsFileHandler handler = new GoodsFileHandler(this, cacheFile);
			// Each download uses a new AsyncHttpClient, and the handler receives the response and
			// its target file.
			new AsyncHttpClient().get(url, handler);
		}
	}

}
