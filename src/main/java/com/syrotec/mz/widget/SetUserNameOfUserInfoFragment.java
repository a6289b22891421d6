/*
 * Lets the user edit their user name. bindViews fills the box from the launching intent's
 * "userInfo" extra, the save button calls saveName, and the back button finishes the activity.
 * saveName rebuilds the user from the stored serialized string and asks the UserNamePresenter to
 * update the name. The presenter answers through the UserNameSettingView methods: validation and
 * network problems show toasts. On success, onUserNameSaved writes the name, the completion result
 * and any reward into the stored user info, saves it and finishes the activity.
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
import com.syrotec.mz.presenter.UserNamePresenter;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.UserNameSettingView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

/**
 * 用户名设置界面
 *
 */
public class SetUserNameOfUserInfoFragment extends BaseFragment implements
        UserNameSettingView {

    private Button saveButton;
    private EditText nameEdit;
    private LinearLayout backButton;
    private UserNamePresenter presenter;

    public SetUserNameOfUserInfoFragment() {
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
        return R.layout.fragment_set_usernname_userinfo;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is stored on attach, before onCreateView, which reads its intent in
        // bindViews.
        this.activity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SetUserNameOfUserInfoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetUserNameOfUserInfoFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
    public void showUserNameEmpty() {
        int resId = cn.smssdk.framework.utils.R.getStringRes(activity, "userInfo_userName_empty");										// 用户名不能为空
        if (resId > 0) {
            Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showUserNameInvalid() {
        int resId = cn.smssdk.framework.utils.R.getStringRes(activity, "userInfo_userName_invalid");									// 用户名无效
        if (resId > 0) {
            Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUserNameSaved(int result) {
        // The user object from getUserInfo is edited in place and then serialized and saved, so
        // the stored copy carries the new values.
        UserInfo userInfo = ApplicationController.getUserInfo(activity);
        userInfo.setUserName(nameEdit.getText().toString().trim());
        userInfo.setPerfectResult(result);
        int resId = cn.smssdk.framework.utils.R.getStringRes(activity, "setting_userName_success");										// 用户名设置成功
        if (resId > 0) {
            Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
        }
        // Result 2 adds a one-off reward of 1 to both cash and history, kept as two-decimal
        // strings. Example: history "10.00" becomes "11.00". Float.valueOf throws if either value
        // is not a number.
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
    public void showUserNameSaveFailed() {
        Toast.makeText(activity, "用户名设置失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("WrongViewCast")
    private void bindViews(View view) {
        saveButton = (Button) view.findViewById(R.id.saveUsernNameInfoBt);
        saveButton.setOnClickListener(new SaveUserNameClickListener(this));

        nameEdit = (EditText) view.findViewById(R.id.userNameEt);
        // The "userInfo" extra holds the current name shown for editing.
        String userName = getActivity().getIntent().getStringExtra("userInfo");
        nameEdit.setText(userName);

        backButton = (LinearLayout) view.findViewById(R.id.bt_back);
        backButton.setOnClickListener(new UserNameBackClickListener(this));
    }

    /**
     * 保存用户名
     */
    final void saveName() {
        // The presenter is created on the first save and reused after that.
        if (presenter == null) {
            presenter = new UserNamePresenter(this);
        }
        String lastUserInfo = ApplicationController.getUserInfoJson(activity);
        UserInfo lastUserInfoObj = new UserInfo();
        try {
            // If deserializing throws, the error is printed and the blank UserInfo made above is
            // what goes to the presenter.
            lastUserInfoObj = (UserInfo) AppUtils.deserialize(lastUserInfo, lastUserInfoObj);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        presenter.updateUserName(activity, lastUserInfoObj, nameEdit.getText().toString());
    }

}
