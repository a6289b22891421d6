/*
 * Task list fragment that loads task type "5" when it starts and reports its page start and end to
 * analytics.
 */
package com.syrotec.mz.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

/**
 * 未完成任务
 *
 */
public class UnCompletedCustomerPageTaskFragment extends AdTaskFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UnCompletedCustomerPageTaskFragment"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UnCompletedCustomerPageTaskFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading runs only in onStart, so returning from a pause without a stop does not reload.
        taskPresenter.loadTasks("5");
    }
}
