/*
 * Edits the bank details used for withdrawals: the four fields are filled from stored user info, a
 * bank is picked from a popup list, and onSaveSuccess writes the edited values back. Stored user
 * info is a serialized string that each read deserializes into a fresh UserInfo and each save
 * serializes back. The bank popup dims the window while it is shown, and dismissPopup restores it,
 * including when the activity is destroyed. Touch-downs outside the focused edit field hide the
 * soft keyboard.
 */
package com.syrotec.mz.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.adapter.BankListAdapter;
import com.syrotec.mz.presenter.WithdrawalSetPresenter;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.util.KeyboardUtils;
import com.syrotec.mz.view.BankSettingView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Bank details for withdrawals. Also takes the BankSettingView callbacks: onSaveSuccess saves
 * and closes.
 */
public class WithdrawalSetActivity extends Activity implements View.OnClickListener,
        TabHost.OnTabChangeListener, BankSettingView {

    private EditText accountNameEdit;
    private EditText bankAccountEdit;
    private LinearLayout bankSelectLayout;
    TextView bankNameView;
    private EditText branchEdit;
    private Button confirmButton;
    private LinearLayout backLayout;
    private Context context;
    private LinearLayout loadingLayout;
    private WithdrawalSetPresenter presenter;
    /**
     * Set each time the list opens; dismissPopup clears it only if it is still showing.
     */
    private PopupWindow bankPopup;
    private View popupView;
    private ListView bankListView;
    /**
     * Bank names shown in the popup, cleared and refilled from preferences each time the list
     * opens.
     */
    List<String> bankNames = new ArrayList<String>();

    @Override
    public void onCreate(Bundle bundle) {
        context = this;
        setContentView(R.layout.activity_new_withdraw_bank_setting);
        // The presenter receives this activity as its BankSettingView.
        presenter = new WithdrawalSetPresenter(this);
        // Views must be bound before loadSavedInfo writes into them.
        initViews();
        loadSavedInfo();
        super.onCreate(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("WithdrawalSetActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("WithdrawalSetActivity");
    }

    private void initViews() {
        loadingLayout = (LinearLayout) findViewById(R.id.screen_loading_root);
        loadingLayout.setVisibility(View.INVISIBLE);

        accountNameEdit = (EditText) findViewById(R.id.et_open_account_name);
        bankNameView = (TextView) findViewById(R.id.tv_setting_bank);
        branchEdit = (EditText) findViewById(R.id.tv_setting_account_opening_branch);
        bankAccountEdit = (EditText) findViewById(R.id.et_setting_bank_account);

        bankSelectLayout = (LinearLayout) findViewById(R.id.rl_select_bank);

        confirmButton = (Button) findViewById(R.id.setting_confirm_button);
        backLayout = (LinearLayout) findViewById(R.id.bt_back);
        confirmButton.setOnClickListener(this);
        bankSelectLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    private void loadSavedInfo() {
        String userInfoJson = ApplicationController.getUserInfoJson(context);
        UserInfo userInfo = new UserInfo();
        try {
            // If deserializing fails, the error is only logged and the blank UserInfo created
            // above is used, so the fields get its values.
            userInfo = (UserInfo) AppUtils.deserialize(userInfoJson, userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        accountNameEdit.setText(userInfo.getAccountname());
        bankAccountEdit.setText(userInfo.getAccount());
        bankNameView.setText(userInfo.getBank());
        branchEdit.setText(userInfo.getSubbranch());
    }

    @Override
    public void onClick(View view) {
        // The back layout, the confirm button and the bank row all share this listener and are
        // told apart by view id.
        switch (view.getId()) {
        case R.id.bt_back:
            finish();
            break;
        case R.id.setting_confirm_button:
            saveInfo();
            break;
        case R.id.rl_select_bank:
            showBankList();
            break;
        default:
            break;
        }
    }

    private void showBankList() {
        // Clearing first keeps repeated openings from piling up duplicate names.
        bankNames.clear();
        loadBankNames();
        showPopup();
    }

    private void saveInfo() {
        String userInfoJson = ApplicationController.getUserInfoJson(context);
        UserInfo userInfo = new UserInfo();
        try {
            userInfo = (UserInfo) AppUtils.deserialize(userInfoJson, userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        String accountName = accountNameEdit.getText().toString().trim();
        String account = bankAccountEdit.getText().toString().trim();
        String bank = bankNameView.getText().toString().trim();
        String branch = branchEdit.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        dismissPopup();
        super.onDestroy();
    }

    @Override
    public void hideLoadingView() {
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNetworkError() {
        // The message text comes from the SMS SDK's resources, looked up by name; a non-positive
        // id means it was not found, and then no toast is shown.
        int resId = cn.smssdk.framework.utils.R.getStringRes(context, "smssdk_network_error");
        if (resId > 0) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveSuccess() {
        // Starts from the stored user info so that fields other than the four bank ones are kept;
        // if deserializing fails, a blank UserInfo is used instead.
        String userInfoJson = ApplicationController.getUserInfoJson(context);
        UserInfo userInfo = new UserInfo();
        try {
            userInfo = (UserInfo) AppUtils.deserialize(userInfoJson, userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Values are trimmed, so surrounding spaces never reach the saved record.
        String accountName = accountNameEdit.getText().toString().trim();
        String account = bankAccountEdit.getText().toString().trim();
        String bank = bankNameView.getText().toString().trim();
        String branch = branchEdit.getText().toString().trim();
        userInfo.setAccountname(accountName);
        userInfo.setAccount(account);
        userInfo.setBank(bank);
        userInfo.setSubbranch(branch);
        // A serialization failure is only logged; the success toast and finish below still run.
        try {
            ApplicationController.saveUserInfoJson(context, AppUtils.serialize(userInfo));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onTabChanged(String tabId) {
    }

    @Override
    public void onSaveFailed() {
        Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch-down outside the focused edit field the soft keyboard is hidden; the event
        // is then always passed on, so the tap still reaches its target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.isTouchOutsideEditText(v, event)) {
                KeyboardUtils.hideKeyboard(context, v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(event);
    }

    private void showPopup() {
        // Dims the whole activity window to half opacity while the popup is up; restoreWindowAlpha
        // sets it back to fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // Inflated fresh each time, so the list and its adapter are rebuilt from the current
        // bankNames.
        popupView = View.inflate(this.getApplicationContext(),
                R.layout.banklist_dialog, null);
        bankListView = (ListView) popupView.findViewById(R.id.lv_bank_list);
        BankListAdapter adapter = new BankListAdapter(context, bankNames);
        bankListView.setAdapter(adapter);
        bankListView
                .setOnItemClickListener(new WithdrawalSetItemClickListener(this));

        bankPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // A background drawable, together with focusable and outside-touchable, lets a tap outside
        // the popup dismiss it.
        bankPopup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        bankPopup.setFocusable(true);
        bankPopup.setOutsideTouchable(true);
        bankPopup.update();
        bankPopup
                .setOnDismissListener(new WithdrawalSetDismissListener(this));
        // Anchored to the confirm button's window at the bottom-left with no offset, spanning the
        // full width.
        bankPopup.showAtLocation(
                (View) findViewById(R.id.setting_confirm_button), Gravity.BOTTOM | Gravity.LEFT, 0,
                0);
    }
    
    private void loadBankNames() {
        SharedPreferences sp = context.getSharedPreferences(
                "defaultProfitInfo",
                Context.MODE_PRIVATE);
        // Names are stored as one "|"-separated string: "A|B|C" gives three names, trailing empty
        // parts are dropped, and a missing value "" still yields one empty name.
        String bankInfo = sp.getString(
                "defaultProfitInfo", "");
        // The pipe is escaped because split takes a regular expression, where a bare "|" would
        // match the empty string between every character.
        for (String item : bankInfo.split("\\|")) {
            bankNames.add(item);
        }
    }

    final void dismissPopup() {
        // Dismisses and forgets the popup only if it is showing; the window alpha is restored
        // either way, so this also works when no popup exists.
        if (bankPopup != null && bankPopup.isShowing()) {
            bankPopup.dismiss();
            bankPopup = null;
        }
        restoreWindowAlpha();
    }

    final void restoreWindowAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }
}
