/*
 * Finishes a sign-up by collecting a user name, password and invite code, while the mobile number
 * and verification code come as extras on the host activity's intent. A tap on the sign button
 * loads the stored user record and the channel from manifest meta-data, then passes everything to
 * UserInfoPresenter.sign. The presenter answers through the SignView callbacks, which show a toast
 * for an empty field or a failed sign-up, or call onSignSuccess. On success the stored record is
 * merged with the returned values and saved back, a reward notification may be shown, and the user
 * is sent to HomeActivity.
 */
package com.syrotec.mz.widget;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.presenter.UserInfoPresenter;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.SignView;
import com.syrotec.mz.view.activity.HomeActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class CompleteSignFragment extends BaseFragment implements View.OnClickListener,SignView{
    private EditText userNameEdit;
    private EditText passwordEdit;
    private EditText inviteCodeEdit;
    private Button signButton;
    private TextView signTextView;
    /**
     * Read from the host intent's "mobile" extra in onCreateView and passed unchanged to the
     * presenter.
     */
    private String mobile;
    /**
     * Read from the host intent's "validcode" extra in initViews, so it is set before any click
     * can reach onClick.
     */
    private String validCode;
    private LinearLayout backButton;
    private UserInfoPresenter signPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_complete_sign;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mobile = getActivity().getIntent().getStringExtra("mobile");
        initViews(v);
        // The presenter gets this fragment as its SignView and reports results through the
        // callbacks below.
        signPresenter = new UserInfoPresenter(this);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one in onPause so the analytics agent can pair the start
        // and end of the visit.
        MobclickAgent.onPageStart("CompleteSignActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CompleteSignActivity");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back:
                activity.finish();
                break;
            case R.id.sign_button:
                String userInfoJson = ApplicationController.getUserInfoJson(activity);
                UserInfo userInfo = new UserInfo();
                try {
                    // If deserializing fails, userInfo stays the fresh empty UserInfo, so its
                    // default user id is what gets sent.
                    userInfo = (UserInfo) AppUtils.deserialize(userInfoJson, userInfo);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                String umengChannel = "";
                try {
                    ApplicationInfo appInfo =activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                    // Read from the manifest meta-data key UMENG_CHANNEL; if the package lookup
                    // throws, the channel stays "".
                    umengChannel = appInfo.metaData.getString("UMENG_CHANNEL");
                    System.out.println("UMENG_CHANNEL:"+umengChannel);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // The argument order is mobile, password, invite code, verification code, user
                // name, stored user id, channel.
                signPresenter.sign(activity,mobile,passwordEdit.getText().toString(),inviteCodeEdit.getText().toString(),validCode,userNameEdit.getText().toString(),userInfo.getUserid(),umengChannel);
                break;
        }

    }

    @Override
    public void showPhoneEmpty() {
        // getStringRes resolves a string resource id by name, and the toast is shown only when the
        // id is above zero, that is, when the resource was found.
        int smssdk_write_mobile_phone = cn.smssdk.framework.utils.R.getStringRes(activity, "smssdk_write_mobile_phone");
        if(smssdk_write_mobile_phone>0)
            Toast.makeText(activity,smssdk_write_mobile_phone,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPasswordEmpty() {
        int smssdk_write_mobile_phone = cn.smssdk.framework.utils.R.getStringRes(activity, "passwrod_empty");
        if(smssdk_write_mobile_phone>0)
            Toast.makeText(activity,smssdk_write_mobile_phone,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUserNameEmpty() {
        int smssdk_write_mobile_phone = cn.smssdk.framework.utils.R.getStringRes(activity, "user_name_empty");
        if(smssdk_write_mobile_phone>0)
            Toast.makeText(activity,smssdk_write_mobile_phone,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSignError(int errCode) {
        // The error code picks the message by name, for example errCode 3 looks up
        // "action_sign_result_3". If that is missing it falls back to the network error string,
        // and if both are missing nothing is shown.
        int smssdk_network_error = cn.smssdk.framework.utils.R.getStringRes(activity,"action_sign_result_"+errCode);
        if (smssdk_network_error > 0) {
            Toast.makeText(activity, smssdk_network_error, Toast.LENGTH_SHORT).show();
        }else{
            smssdk_network_error = cn.smssdk.framework.utils.R.getStringRes(activity, "smssdk_network_error");
            if(smssdk_network_error>0)
                Toast.makeText(activity, smssdk_network_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSignSuccess(UserInfo info) {
        // The presenter may answer after the fragment is detached; without this guard the activity
        // calls below could fail.
        if(!isAdded()){
            return;
        }
        String userInfoJson = ApplicationController.getUserInfoJson(activity);
        UserInfo userInfo = new UserInfo();
        try {
            userInfo = (UserInfo)AppUtils.deserialize(userInfoJson,userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Only these four fields are overwritten, so any other fields of the stored record are
        // kept.
        userInfo.setUserid(info.getUserid());
        userInfo.setToken(info.getToken());
        userInfo.setPrice(info.getPrice());
        userInfo.setCode(info.getCode());
        try {
            String json = AppUtils.serialize(userInfo);
            // If serializing throws, nothing is saved, but the flow still goes on to the home
            // screen.
            ApplicationController.saveUserInfoJson(activity, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Float score = Float.valueOf(info.getPrice());
        // The price is truncated toward zero, so 2.5 gives a notification showing 2 and 0.8 gives
        // none.
        if (score.intValue() != 0) {
            String string = String.format("您获得了%s元奖励", score.intValue());
            AppUtils.showNotification(activity,string,true);
        }
        goHome();
    }

    private void initViews(View rootView) {
        validCode = getActivity().getIntent().getStringExtra("validcode");
        userNameEdit = (EditText) rootView.findViewById(R.id.userName);
        passwordEdit = (EditText) rootView.findViewById(R.id.password);
        inviteCodeEdit = (EditText) rootView.findViewById(R.id.inviteCode);
        signButton = (Button) rootView.findViewById(R.id.sign_button);
        // The sign button and the back button both go to this fragment's onClick, which switches
        // on the view id.
        signButton.setOnClickListener(this);
        signTextView = (TextView) rootView.findViewById(R.id.sign_textView);
        backButton = (LinearLayout) rootView.findViewById(R.id.bt_back);
        backButton.setOnClickListener(this);
    }

    private void goHome(){
        Intent intent = new Intent(activity,HomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing HomeActivity, and
        // finish() then closes this fragment's host.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        activity.finish();
    }
}
