/*
 * Home screen fragment showing a banner carousel, today's and history earnings, and navigation
 * buttons; it also reacts to app update downloads. Presenters get this fragment as their view and
 * call back through the ProfileView and UpdateCheckView methods. Banners are copied into the
 * ApplicationController list, which the pager adapter reads, and HomeHandler moves the pager
 * forward every 2500 ms. User data is stored as serialized JSON through ApplicationController and
 * read back on resume and on clicks. onAttach must run first, since nearly every method goes
 * through the stored activity.
 */
package com.syrotec.mz.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.Advertisement;
import com.syrotec.mz.pojo.DefaultProfit;
import com.syrotec.mz.pojo.UserAccountInfo;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.presenter.HomePresenter;
import com.syrotec.mz.presenter.UpdateCheckPresenter;
import com.syrotec.mz.service.WeatherService;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.UpdateCheckView;
import com.syrotec.mz.view.ProfileView;
import com.syrotec.mz.view.activity.AccountInfoActivity;
import com.syrotec.mz.view.activity.MZshopActivity;
import com.syrotec.mz.view.activity.NewTaskActivity;
import com.syrotec.mz.view.activity.NoticeListActivity;
import com.syrotec.mz.view.activity.ShopActivity;
import com.syrotec.mz.view.activity.SignActivity;
import com.syrotec.mz.view.activity.TtzuanActivity;
import com.syrotec.mz.view.activity.UserAccountInfoActivity;
import com.syrotec.mz.view.activity.ZuanshActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener, UpdateCheckView , ProfileView {
		
	private FrameLayout headMyButton;
	/**
	 * Package-visible so HomeHandler and PageChangeListener can reach the adapter and current
	 * page.
	 */
	ViewPager pager;
	private AdvertisementPagerAdapter adapter;
	private ViewGroup indicatorContainer;
	/**
	 * One dot per banner, rebuilt by showBanners; it stays null until then, which
	 * highlightIndicator checks for.
	 */
	private ImageView[] indicators;
	private Button historyEarningsButton;
	private FrameLayout shopButton;
	private FrameLayout zshButton;
	private FrameLayout newTaskButton;
	private FrameLayout uncompletedTaskButton;
	private FrameLayout promoteButton;
	private FrameLayout noticeButton;

	
	private Button todayMoneyButton;
	private TextView todayMoneyText;
	private TextView historyEarningsText;


	private LocationClient locationClient;
	/**
	 * Created in onCreate on the main looper; HomeHandler re-posts message 1 through this field to
	 * keep the carousel moving.
	 */
	Handler handler;
	private int selectedIndex = 0;
	/**
	 * Filled from storage by refreshTodayMoney on every resume and by onMyHeadClick; the new-task
	 * click reads its phone.
	 */
	private UserInfo userInfo = null;
	private HomePresenter homePresenter;
	private UpdateCheckPresenter updatePresenter;
	/**
	 * Restored from the saved-state bundle and replaced by any non-null banner result; its size
	 * sets the number of dots.
	 */
	private ArrayList<Advertisement> advertisements = new ArrayList<Advertisement>();
	
	/**
	 * Non-null after the first showUpdateDialog call, which turns later calls into no-ops for this
	 * fragment instance.
	 */
	private CustomDialog.Builder updateDialog;
	/**
	 * Created once with the fragment, so the same instance is both registered and unregistered.
	 */
	private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);

	/**
	 * Null until showAccountInfo runs; until then, openAccountInfo does nothing.
	 */
	private UserAccountInfo accountInfo;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The key must match the one in onSaveInstanceState exactly, including its spelling.
		if (savedInstanceState != null) {
			advertisements = (ArrayList<Advertisement>) savedInstanceState.getSerializable("AadvertisementList");
		}
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// bindViews also starts the shared location client, which onStop stops.
		bindViews(view);
		AppUtils.startServicesIfLoggedIn(activity);
		
		
		DisplayMetrics  dm = getResources().getDisplayMetrics();  
		int screenWidth = dm.widthPixels;  
		int screenHeight = dm.heightPixels;  
		this.startWeatherService(activity);
		homePresenter = new HomePresenter(this);
		updatePresenter = new UpdateCheckPresenter(this);
		// Screen height in pixels is sent as text; for example, a 1920-pixel-tall display sends
		// "1920".
		homePresenter.loadAdvertisements(activity, String.valueOf(screenHeight));
		updatePresenter.checkUpdate(activity, AppUtils.getVersionCode(activity),false);
		return view;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home;
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored in the field inherited from BaseFragment; listeners, the adapter and all storage
		// calls go through it.
		this.activity = activity;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getActivity() is non-null here because onAttach has run; the handler keeps the carousel
		// on the main thread.
		handler  = new HomeHandler(this, getActivity().getMainLooper());
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();		
		// Runs every time the fragment comes back to the foreground: it re-registers the download
		// receiver that onStop removes and rereads stored user info for the money labels.
		refreshUserInfo();
		registerDownloadReceiver();
		this.refreshTodayMoney();
		this.refreshHistoryEarnings();
		MobclickAgent.onPageStart("HomeFragment"); 
		
	}
	
	@Override
	  public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("HomeFragment");
	  }

	@Override
	public void onStop() {			
		locationClient.stop();
		// Removes the receiver registered in onResume; Android throws IllegalArgumentException if
		// the receiver is not registered.
		activity.unregisterReceiver(downloadReceiver);		
		super.onStop();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("AadvertisementList", this.advertisements);
		super.onSaveInstanceState(outState);		
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {		
		super.onHiddenChanged(hidden);
		// Refreshes only when the fragment becomes hidden, not when it is shown again.
		if(hidden){
			refreshUserInfo();
		}
	}
	
	@Override
	public void showOffline() {
	}
	
	/**
	 * Caches banners as serialized JSON so showBanners can rebuild the carousel offline; a
	 * serialization error is only logged.
	 */
	@Override
	public void saveBanners(ArrayList<Advertisement> result) {
		try {
			String json = AppUtils.serialize(result);
			ApplicationController.saveAdvertisementJson(activity, json);			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Merges the received user with the stored one: userid, token, price and code come from
	 * storage, every other field comes from the argument, and the result is saved back. If the
	 * stored JSON cannot be read, nothing is saved.
	 */
	@Override
	public void showUserInfo(UserInfo userInfo) {		
		String extenstionReadisInfoJson = ApplicationController.getUserInfoJson(activity);
		UserInfo extenstionReadisInfo = new UserInfo();
		try {
			extenstionReadisInfo = (UserInfo)AppUtils.deserialize(extenstionReadisInfoJson, userInfo);
			userInfo.setUserid(extenstionReadisInfo.getUserid());
			userInfo.setToken(extenstionReadisInfo.getToken());
			userInfo.setPrice(extenstionReadisInfo.getPrice());
			userInfo.setCode(extenstionReadisInfo.getCode());
			
			String json = AppUtils.serialize(userInfo);	
			ApplicationController.saveUserInfoJson(activity, json);
			
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}
		
	}
	
	@Override
	public void showDefaultProfit(DefaultProfit defaultProfit) {
		ApplicationController.saveDefaultProfit(activity, defaultProfit);	

	}
	
	@Override
	public void saveBankList(String nickname) {
		// Writes the given value into the private "defaultProfitInfo" preferences under a key of
		// the same name; commit writes synchronously.
		SharedPreferences preferences = activity.getSharedPreferences("defaultProfitInfo", Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = preferences.edit();
		 editor.putString("defaultProfitInfo", nickname); 
	     editor.commit();  
	}
	
	@Override
	public void showPriceInvite(String avatar) {		
		
	}
	
	@Override
	public void showBanners(ArrayList<Advertisement> result) {		
		// A null result keeps the current list, such as one restored from saved state.
		if (result != null) {
			advertisements = result;
		} 
		ApplicationController application = (ApplicationController)activity.getApplication();
		// Offline, the cached JSON from saveBanners is appended to the application list; online,
		// that list is reset and refilled from the field. The pager adapter reads only the
		// application list.
		if(!AppUtils.isNetworkAvailable(activity)){
			String json = ApplicationController.getAdvertisementJson(activity);
			try {
				List<Advertisement> list = (List<Advertisement>)AppUtils.deserialize(json,new ArrayList<Advertisement>());
				application.getAdvertisements().addAll(list);
				
				}catch (IOException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
		}else{
			// The addAll on the next line needs getAdvertisements() to return a list after this
			// reset.
			application.setAdvertisements(null);
			application.getAdvertisements().addAll(advertisements);		
		}
		
		  adapter = new AdvertisementPagerAdapter(getChildFragmentManager()); 
		  adapter.notifyDataSetChanged();
	      pager.setAdapter(adapter);	 
	      indicatorContainer.removeAllViews();
	      // Starts the HomeHandler loop, which advances one page every 2500 ms.
	      handler.sendEmptyMessageDelayed(1, 2500);
	      int count = advertisements.size() > 0 ? advertisements.size() : 0;
	      // The dot count follows the field list while the page count follows the application
	      // list; highlightIndicator wraps indexes, so the two can differ.
	      indicators = new ImageView[count];
	      for (int i = 0; i < indicators.length; i++) {
				ImageView indicator = new ImageView(activity);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(10, 10);
				indicator.setLayoutParams(params);
				indicators[i] = indicator;
				// The first dot starts focused to match page 0.
				if (i == 0) {
					indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
				}
				else {
					indicators[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
				}
				LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// Five pixels on each side, so neighbouring dots sit 10 px apart.
				linearLayoutParams.leftMargin = 5;
				linearLayoutParams.rightMargin = 5;
				indicatorContainer.addView(indicator, linearLayoutParams);
			}
	      
	      
	}
	
	@Override
	public boolean isNetworkAvailable() {		
		return AppUtils.isNetworkAvailable(activity);		
	}
	@Override
	public void showAccountInfo(UserAccountInfo info) {
		this.accountInfo = info;
		this.historyEarningsText.setText(accountInfo.getHistory());
		this.todayMoneyText.setText(accountInfo.getToday());
		// Persists today's value so refreshTodayMoney can show it after the next resume.
		saveTodayMoney(accountInfo);
	}
	
	public void refreshTodayMoney() {
		userInfo = ApplicationController.getUserInfo(activity);		
		this.todayMoneyText.setText(userInfo.getToday());
	}
	private void refreshHistoryEarnings() {
		UserInfo newUserInfo = ApplicationController.getUserInfo(activity);
		this.historyEarningsText.setText(newUserInfo.getHistory());
	}

	@Override
	public void onNoUpdate() {
		// Called when the update check finds nothing newer; the cache directory is cleared.
		AppUtils.deleteCacheDir();
		
	}

	@Override
	public void showNetworkError() {
		super.showNetworkError();
	}

	private void bindViews(View view) {
		headMyButton = (FrameLayout)view.findViewById(R.id.head_my);
		// Every listener set here routes to onClick, which switches on the view id.
		headMyButton.setOnClickListener(this);
		pager = (ViewPager)view.findViewById(R.id.adv_pager);
		indicatorContainer = (ViewGroup)view.findViewById(R.id.viewGroup);
		historyEarningsButton = (Button)view.findViewById(R.id.home_history_earnings_button);
		todayMoneyButton = (Button)view.findViewById(R.id.home_today_money_button);
		todayMoneyText = (TextView)view.findViewById(R.id.tv_today_money);
		historyEarningsText = (TextView)view.findViewById(R.id.tv_history_earning_money);
		shopButton = (FrameLayout)view.findViewById(R.id.home_shop_button);
		newTaskButton = (FrameLayout)view.findViewById(R.id.new_task);
		zshButton = (FrameLayout)view.findViewById(R.id.ZSH);
		uncompletedTaskButton = (FrameLayout)view.findViewById(R.id.home_uncompleted_task_button);
		promoteButton = (FrameLayout)view.findViewById(R.id.home_promote_button);
		noticeButton = (FrameLayout)view.findViewById(R.id.notice);
		
		historyEarningsButton.setOnClickListener(this);
		noticeButton.setOnClickListener(this);
		shopButton.setOnClickListener(this);
		newTaskButton.setOnClickListener(this);
		uncompletedTaskButton.setOnClickListener(this);
		zshButton.setOnClickListener(this);
		promoteButton.setOnClickListener(this);
		pager.setOnPageChangeListener(new PageChangeListener(this));
		// The location client is shared through ApplicationController; it starts here and stops in
		// onStop.
		locationClient = ((ApplicationController)(activity.getApplication())).locationClient;
		locationClient.start();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.head_my:
			onMyHeadClick();
			break;
		case R.id.home_history_earnings_button:
			openAccountInfo();			
			break;
		case R.id.new_task:
			// A missing or empty phone means the user is not signed up, so the sign screen opens
			// with forSign "true"; otherwise the new task screen opens. It uses userInfo as last
			// loaded, not a fresh read.
			if( userInfo.getPhone() == null || "".equals(userInfo.getPhone())){		
				Intent intent = new Intent(activity,SignActivity.class);
				intent.putExtra("forSign", "true");
				startActivity(intent);
			}else if(userInfo.getPhone() != null){
				openNewTask();
			}
			break;
		case R.id.home_uncompleted_task_button:
			openUncompletedTask();
			break;
		case R.id.home_promote_button:
			this.openMzShop();	
			break;
		case R.id.home_shop_button:
			this.openShop();
			break;
		case R.id.ZSH:
			this.openZuansh();
			break;
		case R.id.notice:
			this.openNotices();
			break;
		default:
			break;
		}
	}
	/**
	 * Rereads user info from stored JSON before deciding and keeps the previous userInfo if
	 * reading fails. A non-empty phone opens account info; otherwise the sign screen opens.
	 */
	public void onMyHeadClick() {
		String json = ApplicationController.getUserInfoJson(activity);
		try {
			userInfo = (UserInfo) AppUtils.deserialize(json, userInfo);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		if (!"".equals(userInfo.getPhone()) && userInfo.getPhone() != null) {
			Intent intent = new Intent(activity,AccountInfoActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(activity, SignActivity.class);
			intent.putExtra("forSign", "true");
			startActivity(intent);
		}
	}
	
	/**
	 * Wraps the page index into the dot range; for example, index 5 with 3 dots highlights dot 2.
	 * All dots are cleared first, so exactly one ends up focused.
	 */
	void highlightIndicator(int index) {
		if (indicators != null && indicators.length > 0) {
			index = index % indicators.length;
			for(ImageView imageView : indicators) {
				imageView.setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
			indicators[index].setBackgroundResource(R.drawable.page_indicator_focused);
		}				
	}
	
	/**
	 * Serves pages from the ApplicationController list, so showBanners fills that list before
	 * setting the adapter.
	 */
	private class AdvertisementPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

		public AdvertisementPagerAdapter(FragmentManager m) {
			super(m);
		}

		@Override
		public Fragment getItem(int position) {
			Advertisement advertisement = ((ApplicationController)(activity.getApplication())).getAdvertisements().get(position);
			return AdvFragment.newInstance(position, advertisement);
		}
		
		
		@Override
		public int getCount() {
			// Reports zero pages once the fragment has no activity.
			return activity == null ? 0 : ((ApplicationController)(activity.getApplication())).getAdvertisements().size();
		}
	}

	private void openShop() {
		Intent intent = new Intent(activity, ShopActivity.class);
		startActivity(intent);
	}
	private void openZuansh() {
		Intent intent = new Intent(activity, ZuanshActivity.class);
		startActivity(intent);
		
	}
	private void openNewTask() {
		Intent intent = new Intent(activity,NewTaskActivity.class);
		startActivity(intent);			
	}	
	
	private void openUncompletedTask(){
		 Intent intent = new Intent(activity,TtzuanActivity.class);
		startActivity(intent);
	}
	
	private void openNotices(){
		Intent intent = new Intent(activity,NoticeListActivity.class);
		startActivity(intent);
	}
	
	private void openMzShop(){
		Intent intent = new Intent(activity,MZshopActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Does nothing until showAccountInfo has supplied data; the info is sent as a Serializable
	 * extra.
	 */
	private void openAccountInfo() {
		if(accountInfo != null){
			Intent intent = new Intent(activity, UserAccountInfoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("userAccountInfo", accountInfo);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	
	/**
	 * Passes the stored user info to the presenter; called on resume and when the fragment is
	 * hidden.
	 */
	private void refreshUserInfo() {
		UserInfo userInfo = ApplicationController.getUserInfo(activity);
		homePresenter.saveUserInfo(activity, userInfo);	
    }
	
	/**
	 * Subscribes to all four download actions, though DownloadReceiver acts only on onSuccess.
	 */
	private void registerDownloadReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.syrotec.mz.service.DownLoadMiZuanApkService.onStart");
		filter.addAction("com.syrotec.mz.service.DownLoadMiZuanApkService.onProgress");
		filter.addAction("com.syrotec.mz.service.DownLoadMiZuanApkService.onSuccess");
		filter.addAction("com.syrotec.mz.service.DownLoadMiZuanApkService.onFailure");	         
		activity.registerReceiver(downloadReceiver, filter);
	}
	
	/**
	 * Built only once per fragment instance, so later success broadcasts show nothing. The
	 * versionName parameter becomes the dialog message; DownloadReceiver passes the update log
	 * into it.
	 */
	void showUpdateDialog(String versionName , String fileName) {
		if (updateDialog == null) {
			updateDialog = new CustomDialog.Builder(activity); 
			updateDialog.setTitle("应用更新提醒（免流量下载）");				
			updateDialog.setMessage(versionName);
			// Install passes fileName to InstallClickListener; Cancel only dismisses the dialog.
			updateDialog.setPositiveButton("安装", new InstallClickListener(this, fileName));								
			updateDialog.setNegativeButton("取消", new CancelClickListener(this));	
	        updateDialog.create().show();
		}
	}
		
	private void startWeatherService(Context context) {
		Intent AMSIntetnt=new Intent(context,WeatherService.class);
		context.startService(AMSIntetnt);	
		
	}
	
	/**
	 * Loads the stored UserInfo, overwrites only its today value and saves it back; if
	 * serialization fails, the stored copy is left unchanged.
	 */
	private void saveTodayMoney(UserAccountInfo accountInfo){
		UserInfo  uInfo = ApplicationController.getUserInfo(activity);
		uInfo.setToday(accountInfo.getToday());
		try {
			String json = AppUtils.serialize(uInfo);
			ApplicationController.saveUserInfoJson(activity, json);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
