/*
 * Edits the shipping name and address kept in the cached user info. loadAddress fills the two
 * boxes from the cache, and saveAddress hands the cached info and the trimmed inputs to
 * AddressPresenter. The presenter answers through the AddressView methods this class implements:
 * loading on and off, network error, empty-field messages, success and failure. On success the
 * cache is rewritten with the new values and the activity closes.
 */
package com.syrotec.mz.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.presenter.AddressPresenter;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.util.KeyboardUtils;
import com.syrotec.mz.view.AddressView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

/**
 * 修改收货地址
 */
public class ShoppingAddressActivity extends Activity implements View.OnClickListener, AddressView {

    private Context context;

    private EditText nameEdit;
    private EditText addressEdit;

    private Button saveButton;
    private LinearLayout backButton;

    private LinearLayout loadingLayout;

    private AddressPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        // The content view, presenter and views are set up before loadAddress, which writes into
        // the edit boxes. The presenter must exist before a save tap reaches saveAddress.
        setContentView(R.layout.activity_shopping_address);
        presenter = new AddressPresenter(this);
        initViews();
        loadAddress();

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ShoppingActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ShoppingActivity");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_back:
                // Back goes through onBackPressed, which by default finishes the activity.
                onBackPressed();
                break;
            case R.id.save_button:
                saveAddress();
                break;
            default:
                break;
        }

    }


    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // INVISIBLE rather than GONE keeps the loading layout's space in the layout.
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNetworkError() {
        // The network-error message is looked up by name; a non-positive id skips the toast.
        int resId = cn.smssdk.framework.utils.R.getStringRes(context, "smssdk_network_error");
        if (resId > 0) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showNameEmpty() {
        Toast.makeText(context, "收件不能为空", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAddressEmpty() {
        Toast.makeText(context, "详细地址不能为空", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveSuccess() {

        // 更新本地缓存数据
        String json = ApplicationController.getUserInfoJson(context);
        UserInfo userInfo = new UserInfo();
        try {
            userInfo = (UserInfo) AppUtils.deserialize(json, userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // The values are read from the boxes again at success time and trimmed, so "  Room 5 " is
        // stored as "Room 5". Any edits made while the request was running are what get cached.
        String name = nameEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();

        userInfo.setName(name);
        userInfo.setAddress(address);

        String userInfoJson = null;
        try {
            // If serialize throws IOException, the cache keeps its old JSON, yet the success toast
            // still shows and the activity still finishes.
            userInfoJson = AppUtils.serialize(userInfo);
            ApplicationController.saveUserInfoJson(context, userInfoJson);
        } catch (IOException e) {
            e.printStackTrace();
        }

        int resId = cn.smssdk.framework.utils.R.getStringRes(context, "setting_success");
        if (resId > 0) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }

        finish();

    }

    @Override
    public void onSaveFailed() {

        // A failure only shows a toast; the boxes, the cache and the page stay as they are.
        int resId = cn.smssdk.framework.utils.R.getStringRes(context, "setting_failed");
        if (resId > 0) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each new touch (ACTION_DOWN), the keyboard is hidden when KeyboardUtils reports the
        // touch as outside the focused edit box. The event is always passed on to super, so the
        // touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.isTouchOutsideEditText(v, ev)) {
                KeyboardUtils.hideKeyboard(context, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    private void initViews() {
        loadingLayout = (LinearLayout) findViewById(R.id.screen_loading_root);
        // The loading overlay starts INVISIBLE until the presenter calls showLoading.
        loadingLayout.setVisibility(View.INVISIBLE);

        nameEdit = (EditText) findViewById(R.id.shopping_name);
        addressEdit = (EditText) findViewById(R.id.shopping_address);
        saveButton = (Button) findViewById(R.id.save_button);
        backButton = (LinearLayout) findViewById(R.id.bt_back);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }


    /**
     * 加载用户输入的名称与地址
     */
    private void loadAddress() {

        // 获取用户缓存数据
        String json = ApplicationController.getUserInfoJson(context);
        UserInfo userInfo = new UserInfo();
        try {
            userInfo = (UserInfo) AppUtils.deserialize(json, userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // If deserializing failed, the boxes get the name and address of a new UserInfo.
        nameEdit.setText(userInfo.getName());
        addressEdit.setText(userInfo.getAddress());
    }

    private void saveAddress() {

        // 获取用户缓存数据
        String json = ApplicationController.getUserInfoJson(context);
        UserInfo userInfo = new UserInfo();
        try {
            userInfo = (UserInfo) AppUtils.deserialize(json, userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // 获取用户数据
        String name = nameEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();

        // The presenter receives the cached info unchanged, with the trimmed inputs passed
        // separately. The cache itself is only updated later, in onSaveSuccess.
        presenter.updateAddress(context, userInfo, name, address);

    }
}
