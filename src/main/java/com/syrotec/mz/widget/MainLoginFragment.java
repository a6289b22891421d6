/*
 * Main login form fragment. It checks the phone locally, hands phone and password to
 * LoginPresenter, and implements LoginView so the presenter's results come back as toasts, a
 * switch to HomeActivity, or a saved user. Unlike LoginAgainFragment, it has no back control, and
 * it sends no broadcast when opening home. Toast texts are looked up by resource name, so a name
 * with no matching string shows nothing.
 */
package com.syrotec.mz.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import static cn.smssdk.framework.utils.R.getStringRes;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.presenter.LoginPresenter;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.activity.LoginView;
import com.syrotec.mz.view.activity.ForgetPwdActivity;
import com.syrotec.mz.view.activity.HomeActivity;
import com.syrotec.mz.view.activity.SignActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class MainLoginFragment extends BaseFragment implements View.OnClickListener, LoginView {

    private EditText phoneEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private TextView signTextView;
    private TextView forgetPwdTextView;
    private LoginPresenter loginPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        // Created only after initViews. The presenter receives this fragment as its LoginView.
        loginPresenter = new LoginPresenter(this);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, and it must stay matched with
        // it.
        MobclickAgent.onPageStart("LoginActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
    }

    public void login() {
    }

    public void openForgetPwd() {
        startActivity(new Intent(activity, ForgetPwdActivity.class));
    }

    public void sign() {
        startActivity(new Intent(activity, SignActivity.class));
    }

    /**
     * All three ids must exist in fragment_login. A missing one yields null, and its
     * setOnClickListener call then throws.
     */
    private void initViews(View view) {
        phoneEdit = (EditText) view.findViewById(R.id.phoneNum);
        passwordEdit = (EditText) view.findViewById(R.id.password);
        loginButton = (Button) view.findViewById(R.id.login_button);
        signTextView = (TextView) view.findViewById(R.id.sign_textView);
        forgetPwdTextView = (TextView) view.findViewById(R.id.forgetPwd_textView);
        loginButton.setOnClickListener(this);
        signTextView.setOnClickListener(this);
        forgetPwdTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_button:
                // Only a number that AppUtils.isValidPhone accepts reaches the presenter. Any
                // other input gets a long toast here, and the password is not looked at.
                if (AppUtils.isValidPhone(phoneEdit.getText().toString())) {
                    loginPresenter.login(activity, phoneEdit.getText().toString(), passwordEdit.getText().toString());
                } else {
                    // This text is a literal and not a resource, unlike the other messages shown
                    // by this fragment.
                    Toast.makeText(activity, "请输入11位手机号码", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.sign_textView:
                sign();
                break;
            case R.id.forgetPwd_textView:
                openForgetPwd();
                break;
            default:
                break;
        }
    }

    @Override
    public void showPhoneEmpty() {
        // getStringRes finds the string by name at run time. Only a positive id leads to a toast.
        int resId = getStringRes(activity, "smssdk_write_mobile_phone");
        if (resId > 0) {
            Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showPhoneInvalid() {
        int resId = getStringRes(activity, "smssdk_write_right_mobile_phone");
        if (resId > 0) {
            Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showPasswordEmpty() {
        int resId = getStringRes(activity, "passwrod_empty");
        if (resId > 0) {
            Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showErrorCode(int code) {
        // For example, code 5 looks up action_login_result_5. If there is no such string, the
        // network error text is tried, and if that is also missing, nothing is shown.
        int resId = getStringRes(activity, "action_login_result_" + code);
        if (resId > 0) {
            Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
        } else {
            resId = getStringRes(activity, "smssdk_network_error");
            if (resId > 0) {
                Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void openHome() {
        // Starts HomeActivity and then finishes the host activity, so back from home does not
        // return to this login screen.
        startActivity(new Intent(activity, HomeActivity.class));
        getActivity().finish();
    }

    @Override
    public void saveUserInfo(UserInfo userInfo) {
        //保存用户信息
        try {
            System.out.println("保存用户信息：" + userInfo.getName());
            // Serialization happens before the save. An IOException here skips both the save and
            // the perfectResult toast.
            String obj = AppUtils.serialize(userInfo);
            ApplicationController.saveUserInfoJson(activity, obj);
            // Only a perfectResult of exactly 0 shows the longer toast.
            if (userInfo.getPerfectResult() == 0) {
                int resId = getStringRes(activity, "perfectResult_0");
                if (resId > 0) {
                    Toast.makeText(activity, resId, Toast.LENGTH_LONG).show();

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
