/*
 * Shows a user profile header and a settings list. Profile data comes from a serialized UserInfo
 * kept by ApplicationController. It is read again in initViews, requestSettings, getUserInfo,
 * saveCash and updateCashItem rather than shared. The list arrives through AccountPresenter's
 * SettingView callbacks: onCreateView and onResume ask it to load settings, onCreateView and swipe
 * refresh pass the stored user to saveAccount, and the load callbacks hide the spinner. onStart
 * fills the header and copies the saved cash value into the "提现设置" item, and row taps go through
 * SettingItemClickListener.
 */
package com.syrotec.mz.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import static cn.smssdk.framework.utils.R.getStringRes;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.adapter.SettingAdapter;
import com.syrotec.mz.pojo.MySetting;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.presenter.AccountPresenter;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.SettingView;
import com.syrotec.mz.view.activity.AboutSyrotecActivity;
import com.syrotec.mz.view.activity.AccountInfoActivity;
import com.syrotec.mz.view.activity.LoginAgianActivity;
import com.syrotec.mz.view.activity.ShareActivity;
import com.syrotec.mz.view.activity.SystemSettingActivity;
import com.syrotec.mz.view.activity.WihtDrawalsetActivity;
import com.syrotec.mz.widget.circleimageview.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MySettingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, SettingView {

    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private SettingAdapter adapter;
    private LinearLayout loadingLayout;
    private AccountPresenter presenter;
    /**
     * Replaced wholesale, not merged, by showSettings and appendSettings; updateCashItem edits its
     * items in place.
     */
    private List<MySetting> settings = new ArrayList<>();
    private View rootView;
    private boolean firstLoad = true;
    /**
     * Refilled from the stored JSON each time initViews runs; if deserializing throws, it keeps
     * its previous contents.
     */
    private UserInfo userInfo=new UserInfo();
    private TextView idText;
    private TextView registerText;
    private TextView nameText;
    private TextView sexText;
    private TextView phoneText;
    private LinearLayout bottomView;
    private LinearLayout nameView;
    private LinearLayout ageView;
    private LinearLayout infoLayout;
    private CircleImageView maleHead;
    private CircleImageView femaleHead;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        initViews(rootView);
        presenter = new AccountPresenter(this);
        presenter.loadSettings();
        requestSettings(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mysetting;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the Context for every storage call, toast and Intent below.
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebinding views and rereading stored user info on every start lets changes saved while
        // another screen was in front show when this one returns.
        initViews(rootView);
        // A null or empty phone counts as no account details: the bottom view shows, and the name
        // and age rows hide.
        if ("".equals(userInfo.getPhone()) || userInfo.getPhone() == null) {
            bottomView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.GONE);
            ageView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.GONE);
            ageView.setVisibility(View.VISIBLE);
            phoneText.setText("手机号：" + userInfo.getPhone());
            sexText.setVisibility(View.VISIBLE);
            nameText.setText("用户名：" + userInfo.getUserName());
            // Sex codes map "1" to male, "2" to female and "0" to unset; any other value leaves
            // the label and head images as they were. Example: "2" sets the female text, shows the
            // female head and hides the male one.
            if ("1".equals(userInfo.getSex())) {
                sexText.setText("性别：男");
                maleHead.setVisibility(View.VISIBLE);
            }
            if ("2".equals(userInfo.getSex())) {
                sexText.setText("性别：女");
                femaleHead.setVisibility(View.VISIBLE);
                maleHead.setVisibility(View.GONE);
            }
            if ("0".equals(userInfo.getSex())) {
                sexText.setText("性别：未设置");
            }
        }
        // Runs on each start so a cash value saved elsewhere reaches the list item; it relies on
        // adapter, which only showSettings or appendSettings create.
        updateCashItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh presenter replaces the one from onCreateView on every resume, and settings are
        // requested again each time.
        presenter = new AccountPresenter(this);
        presenter.loadSettings();
        // Paired with onPageEnd in onPause so analytics time this page.
        MobclickAgent.onPageStart("MySettingFragment");
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MySettingFragment");
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRefresh() {
        requestSettings(false);
    }

    @Override
    public void showNetworkError() {
        // The string is looked up by name at run time; only a positive id is shown, otherwise no
        // toast appears.
        int resId = getStringRes(activity, "smssdk_network_error");
        if (resId > 0) {
            Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showSettingsLoading() {
        // Hidden again by onSettingsLoaded or onSettingsLoadFailed, which also stop the
        // swipe-refresh spinner.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSettingsLoadFailed() {
        loadingLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showSettings(List<MySetting> settings) {
        // The incoming list becomes this.settings itself, so later edits in updateCashItem change
        // that same list object.
        this.settings.clear();
        this.settings = settings;
        adapter = new SettingAdapter(activity, this.settings);
        listView.setAdapter(adapter);
    }

    @Override
    public void appendSettings(List<MySetting> settings) {
        // Behaves exactly like showSettings: the list is replaced and a new adapter is set, so
        // nothing is added to the previous items.
        this.settings.clear();
        this.settings = settings;
        adapter = new SettingAdapter(activity, this.settings);
        listView.setAdapter(adapter);
    }

    @Override
    public void onSettingsLoaded() {
        loadingLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void saveCash(String value) {
        // Reads the user from storage rather than using the userInfo field, so the field sees the
        // new cash only after initViews reloads it.
        UserInfo userInfo = ApplicationController.getUserInfo(activity);
        userInfo.setCash(value);
        try {
            String obj = AppUtils.serialize(userInfo);
            ApplicationController.saveUserInfoJson(activity, obj);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public UserInfo getUserInfo() {
        String obj = ApplicationController.getUserInfoJson(activity);
        // Starts as a default instance, which is what callers get if deserializing throws.
        UserInfo userInfo = new UserInfo();
        try {
            userInfo = (UserInfo) AppUtils.deserialize(obj, userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    private void initViews(final View rootView) {
        // Called from both onCreateView and onStart, so every lookup and listener binding here
        // must stay repeatable.
        String objJson = ApplicationController.getUserInfoJson(activity);
        try {
            userInfo = (UserInfo) AppUtils.deserialize(objJson, userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        maleHead = (CircleImageView) rootView.findViewById(R.id.my_head_boy);
        femaleHead = (CircleImageView) rootView.findViewById(R.id.my_head_gril);
        idText = (TextView) rootView.findViewById(R.id.my_id);
        // The ID label is set here, not in onStart, but it still refreshes because onStart calls
        // this method first.
        idText.setText("ID:" + userInfo.getUserid());
        registerText = (TextView) rootView.findViewById(R.id.my_register);
        nameText = (TextView) rootView.findViewById(R.id.my_name);
        sexText = (TextView) rootView.findViewById(R.id.my_sex);
        phoneText = (TextView) rootView.findViewById(R.id.my_phone);
        bottomView = (LinearLayout) rootView.findViewById(R.id.my_botton_view);
        nameView = (LinearLayout) rootView.findViewById(R.id.name_view);
        ageView = (LinearLayout) rootView.findViewById(R.id.age_view);
        infoLayout = (LinearLayout) rootView.findViewById(R.id.my_info);
        infoLayout.setOnClickListener(this);
        registerText.setOnClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_1,
                R.color.refresh_2, R.color.refresh_3, R.color.refresh_4);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.screen_loading_root);
        listView = (ListView) rootView.findViewById(R.id.content_listview);
        // Positions are fixed in SettingItemClickListener, so reordering the adapter's items
        // changes which screen each row opens.
        listView.setOnItemClickListener(new SettingItemClickListener(this));
    }


    private void openAccountInfo() {
        startActivity(new Intent(activity, AccountInfoActivity.class));
    }

    final void openShare() {
        startActivity(new Intent(activity, ShareActivity.class));
    }

    final void openWithdrawSet() {
        startActivity(new Intent(activity, WihtDrawalsetActivity.class));
    }

    final void openSystemSetting() {
        startActivity(new Intent(activity, SystemSettingActivity.class));
    }
    final void openAbout() {
        startActivity(new Intent(activity, AboutSyrotecActivity.class));
    }

    private void requestSettings(boolean first) {
        // Reads the stored user afresh and hands it to the presenter; first is true only from
        // onCreateView and false from swipe refresh.
        String objJson = ApplicationController.getUserInfoJson(activity);
        UserInfo userInfo = new UserInfo();
        try {
            userInfo = (UserInfo) AppUtils.deserialize(objJson, userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        presenter.saveAccount(activity, userInfo, first);
    }

    private void updateCashItem() {
        UserInfo userInfo = ApplicationController.getUserInfo(activity);
        // Only the first item named "提现设置" gets the cash value; a list without it is pushed to the
        // adapter unchanged.
        for (MySetting setting : settings) {
            if (setting.getName() != null && setting.getName().equalsIgnoreCase("提现设置")) {
                setting.setValue(userInfo.getCash());
                break;
            }
        }
        adapter.setSettings(settings);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_info:
                openAccountInfo();
                break;
            case R.id.my_register:
                Intent intent = new Intent(activity, LoginAgianActivity.class);
                startActivity(intent);
            default:
                break;
        }
    }
}
