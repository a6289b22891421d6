/*
 * Lets a user read earlier suggestions and post new ones, acting as the view side of
 * FeedbackPresenter. Loading and submitting both rebuild the user record from the JSON kept by
 * ApplicationController and hand it to the presenter. The presenter reports back through the
 * FeedbackView callbacks below. A successful submit clears the input and reloads the list, so the
 * new entry appears. The loading callbacks also switch the empty layout, and onResume and onPause
 * report page views to analytics.
 */
package com.syrotec.mz.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.adapter.SuggestAdapter;
import com.syrotec.mz.pojo.Suggest;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.presenter.FeedbackPresenter;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.FeedbackView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

public class FeedBackActivity extends Activity implements FeedbackView {

	private LinearLayout backButton;
	private FeedbackPresenter feedBackPresenter;
	private ListView feedbackList;
	private EditText feedbackEdit;
	protected Context context;
	private SuggestAdapter feedbackAdapter;

	protected LinearLayout loadingLayout;
	private RelativeLayout emptyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		setContentView(R.layout.activity_feed_back);
		initViews();
		// Created before loadFeedbacks, which calls into the presenter straight away.
		feedBackPresenter = new FeedbackPresenter(this);
		loadFeedbacks();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("FeedBackActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("FeedBackActivity");
	}

	public void back(View view) {
		finish();
	}

	@Override
	public void showFeedbackLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		// The loading and empty views are shown one at a time: loading hides the empty layout, and
		// finishing shows it again.
		emptyLayout.setVisibility(View.GONE);
	}

	@Override
	public void hideFeedbackLoading() {
		loadingLayout.setVisibility(View.INVISIBLE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void showNetworkError() {
		// The message id is looked up by resource name; a result of 0 or less means no such
		// string, and then no toast is shown.
		int strId = cn.smssdk.framework.utils.R.getStringRes(context, "smssdk_network_error");
		if (strId > 0) {
			Toast.makeText(context, strId, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showSuggestions(List<Suggest> suggests) {
		// Each load replaces the adapter with a new one instead of updating the old one.
		feedbackAdapter = new SuggestAdapter(context, suggests);
		feedbackList.setAdapter(feedbackAdapter);
	}

	@Override
	public void onSubmitSuccess() {
		Toast.makeText(this, "发表意见成功", Toast.LENGTH_SHORT).show();
		feedbackEdit.setText("");
		loadFeedbacks();
	}

	@Override
	public void onSubmitFailed() {
		Toast.makeText(context, "发表意见失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showContentEmpty() {
		Toast.makeText(context, "意见内容不能为空", Toast.LENGTH_SHORT).show();
	}

	public void submitFeedbackContent(View sender) {
		String userInfoJson = ApplicationController.getUserInfoJson(context);
		UserInfo userInfo = new UserInfo();
		try {
			// If deserializing throws, userInfo keeps the blank instance created above, and that
			// blank record is what gets submitted.
			userInfo = (UserInfo) AppUtils.deserialize(userInfoJson, userInfo);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// The text is trimmed first, so input made only of spaces reaches the presenter as an
		// empty string.
		feedBackPresenter.submitFeedbackContent(context, userInfo, feedbackEdit.getText().toString().trim());
	}

	public void phoneCall(View sender) {
		// 拨打电话
		Uri uri = Uri.parse("tel:075500000000");
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		startActivity(intent);
	}

	private void initViews() {
		feedbackList = (ListView) findViewById(R.id.content_listview);
		loadingLayout = (LinearLayout) findViewById(R.id.screen_loading_root);
		// INVISIBLE keeps the loading view's space in the layout, unlike GONE.
		loadingLayout.setVisibility(View.INVISIBLE);
		feedbackEdit = (EditText) findViewById(R.id.feekback_content);
		emptyLayout = (RelativeLayout) findViewById(R.id.nothing_layout);
		// The ListView shows emptyLayout on its own whenever its adapter has no rows.
		feedbackList.setEmptyView(emptyLayout);

		backButton = (LinearLayout) findViewById(R.id.bt_back);
		backButton.setOnClickListener(new FeedBackCloseListener(this));
	}

	private void loadFeedbacks() {
		String userInfoJson = ApplicationController.getUserInfoJson(context);
		UserInfo userInfo = new UserInfo();
		try {
			userInfo = (UserInfo) AppUtils.deserialize(userInfoJson, userInfo);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// After a failed deserialize, this passes the user id of a blank UserInfo.
		feedBackPresenter.loadFeedback(context, userInfo.getUserid());
	}

}
