/*
 * Password change screen. The confirm button reads the three trimmed inputs and the stored user's
 * id, then passes them to ChangePasswordPresenter, which answers through the ChangePasswordView
 * callbacks implemented here. Validation and error callbacks show toasts; success shows a toast,
 * opens the login screen and finishes this one. Error codes and network errors show a toast only
 * when a matching string resource name resolves.
 */
package com.syrotec.mz.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.presenter.ChangePasswordPresenter;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.ChangePasswordView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class ChangePasswordActivity extends Activity implements View.OnClickListener,ChangePasswordView{
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
	private Button submitButton;
    private LinearLayout backLayout;
    protected Context context;
    private ChangePasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context is assigned first because every toast callback uses it.
        this.context = this;
        setContentView(R.layout.activity_changepassword);
        initViews();

        // The presenter is built with this activity as its view, so its results come back through
        // the callbacks below.
        presenter = new ChangePasswordPresenter(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ChangePasswordActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChangePasswordActivity");
    }

    @Override
    public void onClick(View v) {
		switch (v.getId()) {
        case R.id.affirm_button:
            this.submitChange();
			break;
        case R.id.bt_back:
            // The back layout goes through the normal back handling rather than calling finish
            // directly.
            this.onBackPressed();
            break;
		default:
			break;
        }
    }
    
    @Override
    public void showOldPasswordEmpty() {
        Toast.makeText(this.context, "原密码输入不能为空", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNewPasswordEmpty() {
        Toast.makeText(this.context, "新密码输入不能为空", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPasswordMismatch() {
        Toast.makeText(this.context, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showConfirmEmpty() {
        Toast.makeText(this.context, "确认新密码输入不能为空", Toast.LENGTH_SHORT).show();
    }

    /**
     * Finishing after starting LoginActivity removes this form from the back stack, so back does
     * not return to it.
     */
    @Override
    public void onChangeSuccess() {
        Toast.makeText(this.context, "修改成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this.context, LoginActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Looks up a string resource named from the code; for example, code 3 gives
     * change_password_error_3. If the lookup returns 0 or less, no toast is shown.
     */
    @Override
    public void showErrorCode(int error) {
        int resId = cn.smssdk.framework.utils.R.getStringRes(this.context, String.format("change_password_error_%d", error));
        if (resId > 0) {
            Toast.makeText(this.context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same lookup pattern with a fixed resource name; nothing is shown if it does not resolve.
     */
    @Override
    public void showNetworkError() {
        int resId = cn.smssdk.framework.utils.R.getStringRes(this.context, "smssdk_network_error");
        if (resId > 0) {
            Toast.makeText(this.context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    private void initViews() {
        this.oldPasswordInput = (EditText) this.findViewById(R.id.old_password);
        this.newPasswordInput = (EditText) this.findViewById(R.id.new_password);
        this.confirmPasswordInput = (EditText) this.findViewById(R.id.confirm_new_password);
        this.submitButton = (Button) this.findViewById(R.id.affirm_button);
        this.backLayout = (LinearLayout) this.findViewById(R.id.bt_back);

        this.submitButton.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);
    }

    private void submitChange() {
        String userInfoJson = ApplicationController.getUserInfoJson(this.context);
        // Starts from an empty UserInfo, so if deserialize throws, getUserid is called on this
        // blank instance instead of on null.
        UserInfo userInfo = new UserInfo();
        try {
            userInfo = (UserInfo) AppUtils.deserialize(userInfoJson, userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // All three inputs are trimmed, so entries of only spaces reach the presenter as empty
        // strings.
        String oldPassword = this.oldPasswordInput.getText().toString().trim();
        String newPassword = this.newPasswordInput.getText().toString().trim();
        String confirmPassword = this.confirmPasswordInput.getText().toString().trim();

        this.presenter.submit(this.context, userInfo.getUserid(), oldPassword,
                newPassword, confirmPassword);
    }
}
