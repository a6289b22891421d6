/*
 * Main screen with four tab fragments in one container, switched through a RadioGroup.
 * switchFragment hides the current fragment and shows or adds the chosen one, so each tab keeps
 * its state. A broadcast receiver, registered in onCreate and removed in onDestroy, can jump to
 * the order tab or close the screen. On a first open it also shows the first of four tip views,
 * each wired to its own click listener.
 */
package com.syrotec.mz.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.syrotec.mz.R;
import com.syrotec.mz.widget.HistoryListFragment;
import com.syrotec.mz.widget.HomeFragment;
import com.syrotec.mz.widget.MySettingFragment;
import com.syrotec.mz.widget.ShareFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Description:  首页，底部四个标签：首页 / 订单 / 邀请 / 更多
 */
public class HomeActivity extends FragmentActivity {

    /**
     * All four tab fragments are created with the activity and reused on every switch, so a tab's
     * views and state survive while it is hidden.
     */
    HomeFragment homeFragment = new HomeFragment();
    HistoryListFragment orderFragment = new HistoryListFragment();
    ShareFragment inviteFragment = new ShareFragment();
    MySettingFragment moreFragment = new MySettingFragment();
    /**
     * Null until the first switch; switchFragment uses it to know what to hide.
     */
    private Fragment currentFragment;

    private RadioGroup radioGroup;
    View registerTipView;
    View taskTipView;
    View payTipView;
    View inviteTipView;

    /**
     * "showOrder": an exchange succeeded, so the orders tab is shown. "close": the user logged in
     * again and a new home was started, so this one ends.
     */
    private BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("showOrder".equals(intent.getAction())) {
                // Checking the radio button fires the tab listener set in onCreate, just as a tap
                // would.
                radioGroup.check(R.id.rb_order);
            } else if ("close".equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        radioGroup = (RadioGroup) findViewById(R.id.rg);
        // Checked before the listener is attached, so this initial check does not fire
        // HomeTabCheckListener.
        radioGroup.check(R.id.rb_home);
        radioGroup.setOnCheckedChangeListener(new HomeTabCheckListener(this));

        registerTipView = findViewById(R.id.register_tip);
        taskTipView = findViewById(R.id.task_tip);
        payTipView = findViewById(R.id.pay_tip);
        inviteTipView = findViewById(R.id.invite_tip);
        registerTipView.setOnClickListener(new HomeGuideFirstListener(this));
        taskTipView.setOnClickListener(new HomeGuideSecondListener(this));
        payTipView.setOnClickListener(new HomeGuideThirdListener(this));
        inviteTipView.setOnClickListener(new HomeHideClickListener(this));
        // 第一次打开，显示提示信息
        if ("tips".equals(getIntent().getStringExtra("fristopen"))) {
            // Only the first tip is made visible here; the others keep their layout visibility.
            registerTipView.setVisibility(View.VISIBLE);
        }

        IntentFilter filter = new IntentFilter("showOrder");
        filter.addAction("close");
        // Registered here and unregistered in onDestroy. The two must stay paired, because
        // unregistering a receiver that was never registered throws.
        registerReceiver(homeReceiver, filter);

        // After recreation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            switchFragment(homeFragment);
        }
    }

    /**
     * Hides the shown fragment and shows the target, adding it to the container on first use.
     */
    void switchFragment(Fragment fragment) {
        // Selecting the visible tab again does nothing, so no empty transaction is committed.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // isAdded separates a fragment that was shown before from one that must first be added to
        // R.id.container.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.container, fragment);
        }
        // "showOrder" arrives while another screen is on top, after this activity saved its state.
        transaction.commitAllowingStateLoss();
        // Updated right after the commit, although the transaction itself runs later on the main
        // thread.
        currentFragment = fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(homeReceiver);
        super.onDestroy();
    }

    public void back(View view){
        finish();
    }

    public void friendList(View view) {
        startActivity(new Intent(this, FriendListActivity.class));
    }

    public void shareHelp(View view) {
        Intent intent = new Intent(this, AdvWebViewActivity.class);
        // 同 ShareActivity.shareHelp 的分享帮助链接
        intent.putExtra("url", getString(R.string.web_url) + "yaoqing.html");
        startActivity(intent);
    }
}
