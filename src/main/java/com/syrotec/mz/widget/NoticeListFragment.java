/*
 * Shows a list of notices: on view creation it binds the list, its empty placeholder and the back
 * row, then asks a NoticePresenter to load notices for the host activity. The NoticeView callback
 * showNotices keeps the given list and sets a new NoticeAdapter on the list view. Item taps go to
 * NoticeItemClickListener and the back row to BackPressListener.
 */
package com.syrotec.mz.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syrotec.mz.R;
import com.syrotec.mz.adapter.NoticeAdapter;
import com.syrotec.mz.presenter.NoticePresenter;
import com.syrotec.mz.pojo.NoticeInfo;
import com.syrotec.mz.view.NoticeView;

import java.util.ArrayList;
import java.util.List;

public class NoticeListFragment extends BaseFragment implements NoticeView {

	protected List<NoticeInfo> notices = new ArrayList<NoticeInfo>();
	protected ListView listView;
	protected NoticeAdapter adapter;
	protected NoticePresenter presenter;
	private RelativeLayout emptyLayout;
	private ImageView noticeImage;
	private LinearLayout backLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Views must be bound before loading, because showNotices sets its adapter on listView.
		initViews(view);
		loadNotices();
		return view;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_noticelists;
	}


	@Override
	public void showNotices(List<NoticeInfo> notices) {
		this.notices = notices;
		adapter = new NoticeAdapter(activity, notices);
		listView.setAdapter(adapter);
	}
	private void initViews(View view) {
		noticeImage = (ImageView) view.findViewById(R.id.notice_img);
		listView = (ListView) view.findViewById(R.id.content_listview);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.nothing_layout);
		// While the adapter is absent or has no items, the list shows the nothing layout in its
		// place.
		listView.setEmptyView(emptyLayout);
		backLayout = (LinearLayout) view.findViewById(R.id.bt_back);
		backLayout.setOnClickListener(new BackPressListener(this));
		listView.setOnItemClickListener(new NoticeItemClickListener(this));
	}
	private void loadNotices() {
		presenter = new NoticePresenter(this);
		presenter.loadNotices(activity);
	}
}
