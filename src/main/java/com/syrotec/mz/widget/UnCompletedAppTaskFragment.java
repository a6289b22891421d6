/*
 * Task list fragment that asks its inherited taskPresenter for task type "1" and reports its page
 * start and end to analytics.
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
public class UnCompletedAppTaskFragment extends AdTaskFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading also happens in onStart, and onResume follows onStart, so a normal show loads
        // the list twice.
        taskPresenter.loadTasks("1");
        MobclickAgent.onPageStart("UnCompletedAppTaskFragment"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UnCompletedAppTaskFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
        taskPresenter.loadTasks("1");
    }
}
