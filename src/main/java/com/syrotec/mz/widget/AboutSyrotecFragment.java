/*
 * Shows an about screen whose rows come from AboutPresenter, and runs the app-update flow through
 * UpdateCheckPresenter. Both presenters call back into this fragment through the AboutView and
 * UpdateCheckView methods. onAttach must set the activity field before onCreateView builds the
 * views, the progress dialog and the presenters. startDownload marks the download receiver as
 * registered, registers it for the download service's four broadcast actions and starts the update
 * check; after that, onStart re-registers the receiver and onDestroy releases it.
 */
package com.syrotec.mz.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.syrotec.mz.R;
import com.syrotec.mz.adapter.AboutAdapter;
import com.syrotec.mz.pojo.AboutSyrotec;
import com.syrotec.mz.presenter.AboutPresenter;
import com.syrotec.mz.presenter.UpdateCheckPresenter;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.AboutView;
import com.syrotec.mz.view.UpdateCheckView;
import com.syrotec.mz.view.activity.FeedBackActivity;
import com.syrotec.mz.view.activity.SystemHelpActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AboutSyrotecFragment extends BaseFragment implements AboutView, UpdateCheckView {
	private UpdateCheckPresenter updatePresenter;
	private AboutPresenter aboutPresenter;

	private AboutAdapter adapter;
	private List<AboutSyrotec> aboutItems = new ArrayList<AboutSyrotec>();

	private ListView listView;
	private LinearLayout backButton;

	private ProgressDialog progressDialog;
	UpdateNoticeDialog updateDialog;

	/**
	 * Set only by startDownload and never cleared. It gates every unregister call, because
	 * unregistering a receiver that was never registered throws an exception.
	 */
	private boolean receiverRegistered;

	/**
	 * Built with this fragment when the fragment is constructed, so the same instance is
	 * registered and unregistered every time.
	 */
	private BroadcastReceiver downloadReceiver = new AboutDownloadReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// initViews needs activity, which onAttach has already set because a fragment is attached
		// before its view is created.
		initViews(v);
		updatePresenter = new UpdateCheckPresenter(this);
		aboutPresenter = new AboutPresenter(this);
		// The loaded rows come back through showAboutList.
		aboutPresenter.loadAboutList();
		return v;
	}

	@Override
	public void onDestroy() {
		// The dialog is created in initViews. Setting it to null turns later dismissProgress and
		// updateProgress calls into no-ops.
		progressDialog.dismiss();
		progressDialog = null;

		// Any exception from unregistering is only printed, so destruction still reaches
		// super.onDestroy.
		try {
			if (receiverRegistered) {
				activity.unregisterReceiver(downloadReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_about_syrotec;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		try {
			// Registers again only after startDownload has run in this fragment. The receiver stays
			// registered while stopped, so a download that ends meanwhile is still shown; the old
			// registration is released first, so each broadcast is handled once.
			if (receiverRegistered) {
				activity.unregisterReceiver(downloadReceiver);
				registerDownloadReceiver();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name for Umeng analytics.
		MobclickAgent.onPageStart("AboutSyrotecFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AboutSyrotecFragment");
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onNoUpdate() {
		// When there is no update, the cache directory is cleared, any loading view is hidden and
		// a short notice is shown.
		AppUtils.deleteCacheDir();
		hideLoadingView();
		UpdateNoticeDialog.Builder builder = new UpdateNoticeDialog.Builder(activity);
		builder.setMessage("当前已经是最新版本了.");
		final UpdateNoticeDialog dialog = builder.create();
		updateDialog = dialog;
		updateDialog.show();
		// The 500 ms wait runs on a background thread, so the UI thread is not blocked while the
		// notice is visible.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
					// The dismiss is posted to the UI thread, because dialogs must be touched there.
					// Each thread closes its own dialog; a later call's dialog keeps the field.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
							if (updateDialog == dialog) {
								updateDialog = null;
							}
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public void showNetworkError() {
		// The message is looked up by resource name. When the lookup gives no positive id, no
		// toast is shown.
		int resId = cn.smssdk.framework.utils.R.getStringRes(activity, "smssdk_network_error");
		if (resId > 0) {
			Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public String getAppVersion() {
		return AppUtils.getVersionName(activity);
	}

	@Override
	public void showAboutList(List<AboutSyrotec> aboutList) {
		aboutItems.clear();
		// The field now refers to the presenter's list itself, and each call builds a new adapter
		// on it.
		aboutItems = aboutList;
		adapter = new AboutAdapter(activity, aboutItems);
		listView.setAdapter(adapter);
	}

	@SuppressLint("WrongViewCast")
	private void initViews(View v) {
		// A horizontal, non-cancelable bar with a maximum of 100. This matches updateProgress,
		// which closes the dialog at exactly 100.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("升级中");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

		backButton = (LinearLayout) v.findViewById(R.id.bt_back);
		backButton.setOnClickListener(new ActivityBackListener(this));

		listView = (ListView) v.findViewById(R.id.content_listview);
		listView.setOnItemClickListener(new MenuItemClickListener(this));
	}

	void showUpdateDialog(final String msg, final String fileName) {
		CustomDialog.Builder builder = new CustomDialog.Builder(activity);
		builder.setTitle("应用更新提醒（免流量下载）");
		builder.setMessage(msg);
		// The file name goes to the install listener, and cancel is handled by
		// DismissClickListener.
		builder.setPositiveButton("马上安装", new InstallConfirmListener(this, fileName));
		builder.setNegativeButton("取消", new DismissClickListener(this));
		builder.create().show();
	}

	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	final void showProgress() {
		progressDialog.show();
	}

	/**
	 * Sets the bar to value out of 100, so 42 shows 42 of 100. Only exactly 100 also closes the
	 * dialog; values above 100 leave it open.
	 */
	void updateProgress(int value) {
		if (progressDialog != null) {
			progressDialog.setProgress(value);
			if (100 == value) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * Each call adds a new registration, which is why onStart unregisters before calling this
	 * again.
	 */
	private void registerDownloadReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.syrotec.mz.service.DownLoadMiZuanApkService.onStart");
		filter.addAction("com.syrotec.mz.service.DownLoadMiZuanApkService.onProgress");
		filter.addAction("com.syrotec.mz.service.DownLoadMiZuanApkService.onSuccess");
		filter.addAction("com.syrotec.mz.service.DownLoadMiZuanApkService.onFailure");
		activity.registerReceiver(downloadReceiver, filter);
	}

	final void openIntroduction() {
		Intent intent = new Intent(activity, SystemHelpActivity.class);
		intent.putExtra("target", "IntroductionActivity");
		startActivity(intent);
	}

	final void openFeedback() {
		Intent intent = new Intent(activity, FeedBackActivity.class);
		startActivity(intent);
	}

	final void openContactUs() {
		Intent intent = new Intent(activity, SystemHelpActivity.class);
		intent.putExtra("target", "ContactUsActivity");
		startActivity(intent);
	}

	final void openFaq() {
		Intent intent = new Intent(activity, SystemHelpActivity.class);
		intent.putExtra("target", "FAQActivity");
		startActivity(intent);
	}

	final void startDownload() {
		// The flag is set before registering so that later onStart calls re-register the receiver.
		receiverRegistered = true;
		registerDownloadReceiver();
		updatePresenter.checkUpdate(activity, AppUtils.getVersionCode(activity), true);
	}
}
