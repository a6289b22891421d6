/*
 * Lets the user edit their QQ number. bindViews fills the box from the launching intent's
 * "userInfo" extra, and the save button calls saveQq. saveQq creates the QqPresenter on first use
 * and asks it to update the number for the stored user. The presenter answers through the
 * QqSettingView methods: validation and network problems show toasts. On success, onQqSaved writes
 * the number, the completion result and any reward into the stored user info, saves it and
 * finishes the activity.
 */
package com.syrotec.mz.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.presenter.QqPresenter;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.QqSettingView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

/**
 * QQ号设置界面
 *
 */
public class SetQqOfUserInfoFragment extends BaseFragment implements
        View.OnClickListener, QqSettingView {

    private LinearLayout backButton;
    private EditText qqEdit;
    private Button saveButton;
    private QqPresenter presenter;

    public SetQqOfUserInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(layoutInflater, container, savedInstanceState);
        bindViews(view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_qq_userinfo;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is stored on attach, before onCreateView, where bindViews reads its intent.
        this.activity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SetQqOfUserInfoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetQqOfUserInfoFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only the back button uses this listener; the save button has its own
        // SaveQqClickListener.
        switch (view.getId()) {
            case R.id.bt_back: {
                activity.finish();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void showNetworkError() {
        int resId = cn.smssdk.framework.utils.R.getStringRes(activity, "smssdk_network_error");											// 没有网络
        // The toast shows only for a positive resource id; otherwise nothing appears.
        if (resId > 0) {
            Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showQqEmpty() {
        int resId = cn.smssdk.framework.utils.R.getStringRes(activity, "userInfo_qq_empty");											// QQ号不能为空
        if (resId > 0) {
            Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showQqInvalid() {
        int resId = cn.smssdk.framework.utils.R.getStringRes(activity, "userInfo_qq_invalid");											// QQ号无效
        if (resId > 0) {
            Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onQqSaved(int result) {
        // The user object from getUserInfo is edited in place and then serialized and saved, so
        // the stored copy carries the new values.
        UserInfo userInfo = ApplicationController.getUserInfo(activity);
        userInfo.setQq(qqEdit.getText().toString().trim());
        userInfo.setPerfectResult(result);
        int resId = cn.smssdk.framework.utils.R.getStringRes(activity, "setting_qq_success");                  // QQ号设置成功
        if (resId > 0) {
            Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
        }
        // Result 2 adds a one-off reward of 1 to both cash and history, kept as two-decimal
        // strings. Example: cash "3.50" becomes "4.50". Float.valueOf throws if either value is
        // not a number.
        if (result == 2) {
            float oldCash =  Float.valueOf(userInfo.getCash());
            userInfo.setCash(String.format("%.2f", (oldCash + 1)));     // 得到一次性奖励
            float history =  Float.valueOf(userInfo.getHistory());
            userInfo.setHistory(String.format("%.2f", (history + Float.valueOf(1))));     // 累加一次性奖金
            resId = cn.smssdk.framework.utils.R.getStringRes(activity, "perfectResult_2");  // 完善信息成功
            if (resId > 0) {
                Toast.makeText(activity, resId, Toast.LENGTH_LONG).show();
            }
        }
        // A failed serialization is only printed; the activity finishes either way, and the new
        // values are then not saved.
        try {
            String userInfoStr = AppUtils.serialize(userInfo);
            ApplicationController.saveUserInfoJson(activity, userInfoStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.finish();
    }

    @Override
    public void showQqSaveFailed() {
        Toast.makeText(activity, "QQ账号设置失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("WrongViewCast")
    private void bindViews(View view) {
        backButton = (LinearLayout) view.findViewById(R.id.bt_back);
        backButton.setOnClickListener(this);
        saveButton = (Button) view.findViewById(R.id.saveQqInfoBt);
        saveButton.setOnClickListener(new SaveQqClickListener(this));

        qqEdit = (EditText) view.findViewById(R.id.qqEt);
        // The "userInfo" extra holds the current QQ text shown for editing.
        String qq = activity.getIntent().getStringExtra("userInfo");
        qqEdit.setText(qq);
    }

    /**
     * 保存QQ号
     */
    final void saveQq() {
        // The presenter is created on the first save and reused after that.
        if (presenter == null) {
            presenter = new QqPresenter(this);
        }
        UserInfo userInfo = ApplicationController.getUserInfo(activity);
        presenter.updateQq(activity, userInfo, qqEdit.getText().toString());
    }
}
