/*
 * Shows merchants as image-only rows: each row's icon is loaded by Universal Image Loader.
 * download() fetches a merchant icon into the app cache directory, using a ShopFileHandler that
 * points back to this adapter.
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

import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.MzShop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends BaseAdapter {
	protected Context context;
	protected List<MzShop> shops = new ArrayList<MzShop>();

	protected File downloadDir;
	
	protected LayoutInflater inflater;
	protected ImageLoader imageLoader;
	protected DisplayImageOptions imageOptions;

	private static float defaultWidth = 0;
	private static float defaultHeight = 0;

	public ShopAdapter(Context context, List<MzShop> shops) {
		this.context = context;
		this.shops = shops;

		// The display options match the other list adapters: one placeholder for loading, empty
		// and failed images, memory and disk caching, no scaling, and RGB_565 decoding.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_null).showImageForEmptyUri(R.drawable.img_null).showImageOnFail(R.drawable.img_null)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).delayBeforeLoading(100).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader = ImageLoader.getInstance();
		
		inflater = LayoutInflater.from(context);
		downloadDir = context.getCacheDir();
	}

	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public Object getItem(int position) {
		return shops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MzShop mzShop = shops.get(position);
		
		// A new row is inflated on every call and convertView is ignored, so the icon tag below
		// always starts empty and each call requests the image.
		View item = inflater.inflate(R.layout.mizuanshop_list_item, null);
		ShopViewHolder holder = new ShopViewHolder();
		holder.iconView = (ImageView) item.findViewById(R.id.notice_img);

		item.setTag(holder);

		
		if(TextUtils.isEmpty((CharSequence)holder.iconView.getTag())) {
			ImageLoader.getInstance().displayImage(mzShop.getIcon(), holder.iconView, imageOptions);
			holder.iconView.setTag(mzShop.getIcon());
			Log.i("dev", "=======================mzShop.getIcon()============" + mzShop.getIcon());
		}

		return item;
	}

	public static class ShopViewHolder {
		public ImageView iconView;
	}

	/**
	 * 下载商家图片
	 * 
	 * @param shop 商家
	 */
	public void download(MzShop shop) {
		// Trimming means an icon made only of spaces is treated as empty and only prints a
		// message.
		String url = shop.getIcon().trim();
		if (TextUtils.isEmpty(url)) {
			// 路径为空
			System.out.println("空路径");
		} else {
			// 图片缓存文件
			File cacheFile = new File(String.format("%s/%s.mdata", downloadDir, shop.getId()));

			// 下载图片
			ShopFileHandler handler = new ShopFileHandler(this, cacheFile);
			// A new AsyncHttpClient is made per call, and the handler gets the response together
			// with its target file.
			new AsyncHttpClient().get(url, handler);
		}
	}

}
