/*
 * Lets the user bind a bank card for withdrawals by entering the account holder name, bank, branch
 * and card number. onCreateView wires the views, then prefills the fields from the stored user
 * JSON. Tapping the bank row fills a popup list from a pipe-separated string in SharedPreferences
 * and dims the window; picking an item writes the bank name back into the form. The confirm button
 * checks the four fields in order, sends them through ApiClient.bindBankCard and closes the
 * activity right away. The outcome is reported through onBindSuccess or onBindFailed.
 */
package com.syrotec.mz.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.adapter.BankListAdapter;
import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.callback.WithdrawAccountCallback;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡
 */
public class BankSettingFragment extends BaseFragment implements View.OnClickListener, WithdrawAccountCallback {

    /**
     * Set from getActivity() in onCreateView and used for toasts, the preference file and the list
     * adapter.
     */
    private Context context;

    private Button confirmButton;
    private EditText accountNameEdit;
    private EditText bankAccountEdit;
    private EditText branchEdit;
    TextView bankNameView;
    private LinearLayout selectBankLayout;

    /**
     * Backs the popup's adapter. showBankList clears and refills it on each open, and
     * BankItemClickListener reads it by row position.
     */
    List<String> bankNames = new ArrayList<String>();
    /**
     * Non-null only from showBankPopup until dismissBankPopup dismisses it.
     */
    private PopupWindow bankPopup;
    private View bankDialogView;
    private ListView bankListView;
    private LinearLayout loadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // context is assigned after initViews, so initViews must not use it. loadUserBankInfo runs
        // after both and reads it.
        initViews(view);
        context = getActivity();
        loadUserBankInfo();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics records the page as WithdrawalSetActivity, paired with the onPageEnd call in
        // onPause.
        MobclickAgent.onPageStart("WithdrawalSetActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WithdrawalSetActivity");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_bank:
                showBankList();
                break;
            case R.id.setting_confirm_button:
                // Checks run in a fixed order (name, bank, branch, card number) and stop at the
                // first empty field, so each tap shows at most one toast. Text is not trimmed
                // here, so a field of spaces passes and is sent as an empty string after the trim
                // in submitBankInfo.
                if(TextUtils.isEmpty(accountNameEdit.getText().toString())) {
                    Toast.makeText(context,"开户名不能为空",Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(bankNameView.getText().toString())) {
                    Toast.makeText(context,"银行不能为空",Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(branchEdit.getText().toString())) {
                    Toast.makeText(context,"请填写支行详细地址",Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(bankAccountEdit.getText().toString())) {
                    Toast.makeText(context,"银行卡号不能为空",Toast.LENGTH_LONG).show();
                } else {
                    submitBankInfo();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Closes any open popup and resets the window alpha before the fragment is destroyed.
        dismissBankPopup();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_withdraw_bank_setting;
    }

    //网络错误提示
    @Override
    public void showNetworkError() {
        // Looks up the string by name through the SMS SDK's resource helper. A result of 0 or less
        // means no such resource, and no toast is shown.
        int resId = cn.smssdk.framework.utils.R.getStringRes(context, "smssdk_network_error");
        if (resId > 0) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 隐藏的loading画面
     */
    @Override
    public void hideLoading() {

    }

    private void initViews(View view) {
        loadingLayout = (LinearLayout) view.findViewById(R.id.screen_loading_root);
        // The loading overlay starts hidden, and this class never shows it again.
        loadingLayout.setVisibility(View.INVISIBLE);
        accountNameEdit = (EditText) view.findViewById(R.id.et_open_account_name);
        bankNameView = (TextView) view.findViewById(R.id.tv_setting_bank);
        branchEdit = (EditText) view.findViewById(R.id.tv_setting_account_opening_branch);
        bankAccountEdit = (EditText) view.findViewById(R.id.et_setting_bank_account);
        selectBankLayout = (LinearLayout) view.findViewById(R.id.rl_select_bank);
        confirmButton = (Button) view.findViewById(R.id.setting_confirm_button);
        // Both clickable views send clicks to onClick, which dispatches on the view id.
        confirmButton.setOnClickListener(this);
        selectBankLayout.setOnClickListener(this);
    }

    /**
     * init用户个人银行信息
     */
    private void loadUserBankInfo() {
        String json = ApplicationController.getUserInfoJson(context);
        // Starts from an empty UserInfo, so if deserialize throws, the fields are filled from that
        // empty object's getters instead.
        UserInfo userInfo = new UserInfo();
        try {
            userInfo = (UserInfo) AppUtils.deserialize(json,userInfo);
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

    /**
     * 开户银行列表
     */
    private void showBankList() {
        // Clearing first stops repeated opens from appending the same names again.
        bankNames.clear();
        loadBankNames();
        showBankPopup();
    }

    /**
     *绑定
     */
    private void submitBankInfo() {

        // Reads the user JSON through activity, which BaseFragment set from getActivity(); the
        // other methods use context for the same host.
        String json = ApplicationController.getUserInfoJson(activity);
        UserInfo userInfo = new UserInfo();
        try {
            userInfo = (UserInfo) AppUtils.deserialize(json,userInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        String opening_account_name = accountNameEdit.getText().toString().trim();
        String setting_bank_account = bankAccountEdit.getText().toString().trim();
        String setting_bank = bankNameView.getText().toString().trim();
        String setting_account_opening_branch = branchEdit.getText().toString().trim();
        // Type "2" and an empty remark are fixed for this screen. The outcome arrives on
        // onBindSuccess or onBindFailed.
        submitBankSetting(context,userInfo,setting_bank,opening_account_name,setting_bank_account,setting_account_opening_branch,"2","",this);
        // The activity closes right after the request is sent, without waiting for onBindSuccess
        // or onBindFailed.
        activity.finish();
    }


    /**
     * 开户银行弹出框
     * */
    private void showBankPopup() {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // Dims the window behind the popup to half opacity. restoreWindowAlpha sets it back to 1
        // when the popup closes.
        params.alpha = 0.5f;
        getActivity().getWindow().setAttributes(params);
        bankDialogView = View.inflate(getActivity().getApplicationContext(), R.layout.banklist_dialog, null);
        bankListView = (ListView) bankDialogView.findViewById(R.id.lv_bank_list);
        BankListAdapter adapter = new BankListAdapter(context, bankNames);
        bankListView.setAdapter(adapter);
        bankListView.setOnItemClickListener(new BankItemClickListener());
        bankPopup = new PopupWindow(bankDialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it, which then fires PopupDismissListener.
        bankPopup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        bankPopup.setFocusable(true);
        bankPopup.setOutsideTouchable(true);
        bankPopup.update();
        bankPopup.setOnDismissListener(new PopupDismissListener());
        // Shown full width along the bottom-left of the window that holds the confirm button.
        bankPopup.showAtLocation((View) getActivity().findViewById(R.id.setting_confirm_button), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    /**
     * 加载银行列表
     */
    private void loadBankNames() {

        // Names come from one string stored under the key defaultProfitInfo in the preference file
        // of the same name. "A|B|C" gives three items. A missing key yields "", which splits into
        // one empty item.
        SharedPreferences pref = context.getSharedPreferences("defaultProfitInfo",Context.MODE_PRIVATE);
        String bankArray = pref.getString("defaultProfitInfo","");
        // The pipe is escaped because String.split takes a regular expression.
        String[] arrays = bankArray.split("\\|");
        for(String banks : arrays){
            bankNames.add(banks);
        }
    }

    /**
     * 开户银行列表点击事件
     */
    private class BankItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position maps straight into bankNames because the adapter was built over the same
            // list.
            String bankName = bankNames.get(position);
            dismissBankPopup();
            bankNameView.setText(bankName);
        }
    }

    final void dismissBankPopup() {
        // bankPopup is nulled only after dismissing a showing popup. The alpha is reset in every
        // case, even when no popup was open.
        if (bankPopup != null && bankPopup.isShowing()) {
            bankPopup.dismiss();
            bankPopup = null;
        }
        restoreWindowAlpha();
    }

    private class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Resets the alpha for dismissals that bypass dismissBankPopup, such as a touch
            // outside the popup.
            restoreWindowAlpha();
        }
    }

    final void restoreWindowAlpha() {
        // Uses getActivity() directly, so this must run while the fragment is attached.
        WindowManager.LayoutParams p = getActivity().getWindow().getAttributes();
        p.alpha = 1f;
        getActivity().getWindow().setAttributes(p);
    }

    /**
     * 提交绑定银行卡信息
     *
     * @param userInfo
     * @param setting_bank
     * @param opening_account_name
     * @param setting_bank_account
     * @param setting_account_opening_branch
     */
    public void submitBankSetting(Context context,UserInfo userInfo,String setting_bank,String opening_account_name,String setting_bank_account,String setting_account_opening_branch,String type,String remark,WithdrawAccountCallback callback) {
        // Forwards every field unchanged to ApiClient.bindBankCard. The result comes back through
        // callback, not as a return value.
        new ApiClient().bindBankCard(context,userInfo,setting_bank,opening_account_name,setting_bank_account,setting_account_opening_branch,type,remark,callback);
    }


    @Override
    public void onBindSuccess() {
        // On this screen the WithdrawAccountCallback methods report the bind result.
        Toast.makeText(context,"银行卡设置成功",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBindFailed() {
        Toast.makeText(context,"银行卡设置失败",Toast.LENGTH_LONG).show();
    }

    /**
     * Error resources passed here are ignored on this screen.
     */
    @Override
    public void showError(int stringResId) {

    }
}
