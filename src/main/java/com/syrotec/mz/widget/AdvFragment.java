/*
 * Shows one advertisement image in its own fragment and opens the matching screen when it is
 * tapped. newInstance packs a page index and an advertisement into the arguments. onCreate unpacks
 * them and builds the image options before onCreateView loads the image and hands taps to
 * AdvClickListener. That listener calls openAdWebPage or openSweepstakes, depending on the
 * unpacked advertisement's type.
 */
package com.syrotec.mz.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.Advertisement;
import com.syrotec.mz.view.activity.AdvWebViewActivity;
import com.syrotec.mz.view.activity.SweepstakesActivity;

public class AdvFragment extends Fragment {
	// position of page
	private int index;
	
	public ImageView imageView;
	
	private Activity activity;
	
	/**
	 * Set from the arguments in onCreate and read by openAdWebPage and by AdvClickListener.
	 */
	Advertisement advertisement;
	
	DisplayImageOptions displayOptions;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.adv_layout, container, false);
		imageView = (ImageView) v.findViewById(R.id.iv_main_pic);
		imageView.setOnClickListener(new AdvClickListener(this));
		// activity is assigned in onAttach, which runs before onCreateView.
		ApplicationController application = (ApplicationController) activity.getApplication();
		try {
			// The image URL comes from the application's advertisement list at this page's index,
			// not from the advertisement argument. Any exception, such as an index beyond the
			// list, is printed, and the page is still returned.
			ImageLoader.getInstance().displayImage(application.getAdvertisements().get(index).getImg(), imageView, displayOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	

	/**
	 * Index and advertisement go into a bundle that onCreate() reads back.
	 */
	public static AdvFragment newInstance(int index, Advertisement adv) {
		AdvFragment fragment = new AdvFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		bundle.putSerializable("advertisement", adv);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing arguments give index 0.
		index = getArguments() != null ? getArguments().getInt("index")
				: 0;
		advertisement = (Advertisement)getArguments().getSerializable("advertisement");
		// The adv drawable is shown while loading, for an empty URI and on failure; images are
		// cached in memory and on disk and decoded as RGB_565, two bytes per pixel.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.adv).showImageForEmptyUri(R.drawable.adv).showImageOnFail(R.drawable.adv).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		
	}

	final void openAdWebPage(){
		Intent intent = new Intent(getActivity(), AdvWebViewActivity.class);
		// Passes the URL as its own extra and the whole advertisement as a serializable extra.
		intent.putExtra("url", advertisement.getUrl());
		intent.putExtra("advertisement", advertisement);
		startActivity(intent);
	}
	
	final void openSweepstakes(){
		Intent intent = new Intent(getActivity(), SweepstakesActivity.class);
		startActivity(intent);
	}
}
