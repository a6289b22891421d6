/*
 * Fragment that lists the current user's friends. On view creation it binds the ListView and its
 * empty placeholder, then reads the stored user-info JSON, deserializes it into a UserInfo and
 * asks a FriendPresenter to load friends for that user id. The FriendListView callback showFriends
 * puts the result on screen by building a new adapter.
 */
package com.syrotec.mz.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.adapter.FriendListAdapter;
import com.syrotec.mz.pojo.Friend;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.presenter.FriendPresenter;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.FriendListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表视图
 * */
public class FriendListFragment extends BaseFragment implements FriendListView {
    protected ListView friendListView;
    protected FriendListAdapter adapter;
    protected List<Friend> friends = new ArrayList<>();

    protected FriendPresenter presenter;

    private RelativeLayout emptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // initViews must run first so friendListView already exists if showFriends is called
        // during or after loading.
        initViews(v);
        loadFriends();

        return v;
    }

    /**
     * 渲染布局
     *
     * @see BaseFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friendlists;
    }


    @Override
    public void showFriends(List<Friend> friends) {
        this.friends = friends;

        // A new adapter is built on each call instead of updating the old one, so the list always
        // shows exactly the list passed in.
        adapter = new FriendListAdapter(activity, friends);
        friendListView.setAdapter(adapter);
    }

    private void initViews(View v) {
        friendListView = (ListView)v.findViewById(R.id.content_listview);
        emptyLayout = (RelativeLayout)v.findViewById(R.id.nothing_layout);

        // While the adapter holds no rows, the ListView shows nothing_layout in place of the list.
        friendListView.setEmptyView(emptyLayout);
    }

    private void loadFriends() {
        presenter = new FriendPresenter(this);

        String json = ApplicationController.getUserInfoJson(activity);
        // If deserialization throws, info stays this empty UserInfo and its user id is still
        // passed to the presenter.
        UserInfo info = new UserInfo();
        try {
            info = (UserInfo)AppUtils.deserialize(json, info);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        presenter.loadFriends(activity,info.getUserid());
    }

}
