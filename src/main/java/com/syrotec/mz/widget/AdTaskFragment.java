/*
 * Shows ad configuration entries of one type as a grid or a list and turns taps on them into
 * screens. An AdConfigPresenter built with this fragment as its view drives loading, and the cache
 * path reads rows by type from AppDao. Whichever show method ran last stores its list in
 * adConfigs. ListItemClickListener and GridItemClickListener index that same list by tap position
 * and call the package-private open methods here, chosen by the entry's type. Most open methods
 * read the user's id and token from the stored user info and pass the AdConfig as an Intent extra
 * under the key "AdConfig".
 */
package com.syrotec.mz.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.datouniao.AdPublisher.AppConfig;
import com.datouniao.AdPublisher.AppConnect;
import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.adapter.AdConfigAdapter;
import com.syrotec.mz.adapter.AdTaskAdapter;
import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.pojo.AdConfig;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.presenter.AdConfigPresenter;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.AdConfigView;
import com.syrotec.mz.view.activity.AppsDetailActivity;
import com.syrotec.mz.view.activity.CustomerPageActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AdTaskFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdConfigView {

	private GridView gridView;
	private AdConfigAdapter gridAdapter;
	
	protected ListView listView;
	protected AdTaskAdapter listAdapter;
	
	private RelativeLayout emptyLayout,emptyLayout2;
	protected AdConfigPresenter taskPresenter;
	/**
	 * Shared with the click listeners, which look up entries here by position, so it must be the
	 * same list the visible adapter was built from.
	 */
	protected List<AdConfig> adConfigs =new ArrayList<AdConfig>();
	final Handler handler = new Handler();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		initViews(view);
		// Views are bound before the presenter exists, so nothing it triggers meets unset view
		// fields.
		taskPresenter = new AdConfigPresenter(this);
		return view;
	}
	
	@Override
	protected int getLayoutId() {
		
		return R.layout.fragment_uncompleted_task;
	}
	
	private void initViews(View view){
		
		gridView = (GridView)view.findViewById(R.id.gridView);
		
		listView  = (ListView)view.findViewById(R.id.content_listview);
		listView.setOnItemClickListener(new ListItemClickListener(this));
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		
		emptyLayout = (RelativeLayout)view.findViewById(R.id.nothing_layout);
		emptyLayout2 = (RelativeLayout)view.findViewById(R.id.nothing_layout2);
	}
		
	/**
	 * The type picks the layout: "8" shows the grid with emptyLayout, "7" the list with
	 * emptyLayout, and "1", "5" or "6" the list with emptyLayout2. Any other type changes nothing
	 * and returns an empty list, and type must not be null. Each branch opens AppDao, reads the
	 * rows for the type and closes it at once. The rows are returned, while the view is rebound to
	 * the list already held in adConfigs.
	 */
	@Override
	public List<AdConfig> loadAdConfigCache(String type){
		
		List<AdConfig> cachedList = new ArrayList<AdConfig>();
			
		if(type.equals("8")){
			this.gridView.setVisibility(View.VISIBLE);
			this.listView.setVisibility(View.GONE);
			AppDao dao = new AppDao(activity);
			cachedList = dao.getAdConfigsByType(type);
			dao.closeDatabase();
			gridView.setEmptyView(emptyLayout);
			showAdConfigGrid(adConfigs);
		}
		
		if(type.equals("7")){
			this.listView.setVisibility(View.VISIBLE);
			this.gridView.setVisibility(View.GONE);
			AppDao dao = new AppDao(activity);
			cachedList = dao.getAdConfigsByType(type);
			dao.closeDatabase();
			listView.setEmptyView(emptyLayout);
			this.onAdsLoaded(adConfigs);
		}
		
		if(type.equals("1") || type.equals("5") || type.equals("6")){
			this.listView.setVisibility(View.VISIBLE);
			this.gridView.setVisibility(View.GONE);
			AppDao dao = new AppDao(activity);
			cachedList = dao.getAdConfigsByType(type);
			dao.closeDatabase();
			listView.setEmptyView(emptyLayout2);
			this.showAdConfigs(adConfigs);
		}
		
		return cachedList;
	}
	
	@Override
	public void showAdConfigs(List<AdConfig>adConfigs) {
		// The field and the adapter are replaced together, so after this call tap positions index
		// the list now shown.
		this.adConfigs = adConfigs;
		listAdapter = new AdTaskAdapter(getActivity(), adConfigs);
		listView.setAdapter(listAdapter);
	}

	@Override
	public void showAdConfigGrid(List<AdConfig>adConfigs) {
		this.adConfigs = adConfigs;
		gridAdapter = new AdConfigAdapter(getActivity(), adConfigs);
		gridView.setAdapter(gridAdapter);
	}

	public void onAdsLoaded(List<AdConfig>adConfigs) {
	}
	
	@Override
	public void onRefresh() {
	}
	
	void openAdDetail(AdConfig adConfig){
		Intent detailIntent = new Intent(activity,AppsDetailActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("AdConfig",adConfig);
		detailIntent.putExtras(mBundle);
		startActivity(detailIntent);
	}
	
	private void openAdsOffers(){
		String userInfoJson = ApplicationController.getUserInfoJson(activity);
		UserInfo userInfo  = new UserInfo();
		// If reading the user info fails, the trace is printed and userInfo stays the blank
		// UserInfo made above.
		try {
			userInfo = (UserInfo)AppUtils.deserialize(userInfoJson,null);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// The AppConnect instance comes from this config, keyed to the current user's id and the
		// host activity.
		AppConfig appConfig = new AppConfig();
		appConfig.setClientUserID(userInfo.getUserid());
		appConfig.setAppID("YOUR_APP_ID");
		appConfig.setSecretKey("YOUR_SECRET_KEY");
		appConfig.setCtx(activity);
		AppConnect.getInstance(appConfig).ShowAdsOffers();
	}
	
	void openOffersIfInstalled(AdConfig adConfig){
		
		// Only an entry whose bundle equals com.datouniao.AdPublisher, ignoring case, opens the
		// offer wall; a null or other bundle does nothing.
		if(adConfig.getBundle()!=null && adConfig.getBundle().equalsIgnoreCase("com.datouniao.AdPublisher")){
			openAdsOffers();
		}
	}
	
	void openCustomerPage(AdConfig adConfig){
		String userInfoJson = ApplicationController.getUserInfoJson(activity);
		UserInfo userInfo  = new UserInfo();
		try {
			userInfo = (UserInfo)AppUtils.deserialize(userInfoJson,null);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		String source = adConfig.getUrl();
		Intent detailIntent = new Intent(activity,CustomerPageActivity.class);
		Bundle mBundle = new Bundle();
		// Appends the user query to the entry's url, e.g. "/page" with user 42 and token t1
		// becomes "/page?userid=42&token=t1". The entry is an element of adConfigs, so its url
		// stays rewritten after this returns.
		String url = String.format("%s?userid=%s&token=%s",source,userInfo.getUserid(),userInfo.getToken());
		adConfig.setUrl(url);
		mBundle.putSerializable("AdConfig",adConfig);
		detailIntent.putExtras(mBundle);
		startActivity(detailIntent);
	}
	
	void openCustomerPageFormatted(AdConfig adConfig){
		String userInfoJson = ApplicationController.getUserInfoJson(activity);
		UserInfo userInfo  = new UserInfo();
		try {
			userInfo = (UserInfo)AppUtils.deserialize(userInfoJson,null);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		String format = adConfig.getUrl();
		Intent detailIntent = new Intent(activity,CustomerPageActivity.class);
		Bundle mBundle = new Bundle();
		// Here the entry's url is itself a format string taking the user id and then the token,
		// e.g. "/p/%s/%s" gives "/p/42/t1".
		String url = String.format(format,userInfo.getUserid(),userInfo.getToken());
		adConfig.setUrl(url);
		mBundle.putSerializable("AdConfig",adConfig);
		detailIntent.putExtras(mBundle);
		startActivity(detailIntent);
	}
	void openCustomerPageAlt(AdConfig adConfig){
		String userInfoJson = ApplicationController.getUserInfoJson(activity);
		UserInfo userInfo  = new UserInfo();
		try {
			userInfo = (UserInfo)AppUtils.deserialize(userInfoJson,null);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		String format = adConfig.getUrl();
		Intent detailIntent = new Intent(activity,CustomerPageActivity.class);
		Bundle mBundle = new Bundle();
		// Builds the page the same way as openCustomerPageFormatted; GridItemClickListener reaches
		// this one for type "8" entries.
		String url = String.format(format,userInfo.getUserid(),userInfo.getToken());
		adConfig.setUrl(url);
		mBundle.putSerializable("AdConfig",adConfig);
		detailIntent.putExtras(mBundle);
		startActivity(detailIntent);
	}
}
