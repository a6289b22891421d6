package com.syrotec.mz.api;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.ChangePasswordCallback;
import com.syrotec.mz.view.callback.QqSettingCallback;
import com.syrotec.mz.view.callback.UserNameSettingCallback;
import com.syrotec.mz.view.callback.PhoneVerifyCallback;
import com.syrotec.mz.view.callback.BirthdaySettingCallback;
import com.syrotec.mz.view.callback.FeedbackCallback;
import com.syrotec.mz.view.callback.SignCallback;
import com.syrotec.mz.view.callback.LoginCallback;
import com.syrotec.mz.view.callback.SexSettingCallback;

/**
 * Network operations. Each one reports its outcome through the view callback it is given, never
 * through a return value.
 */
public interface ApiService {

    /**
     * 加载设置信息
     */
    public void loadSettings(Context context, UserInfo user, String mkey, BirthdaySettingCallback callback);

    /**
     * 合作任务列表
     */
    public void loadCooperationTasks(Context context, UserInfo user, String mkey, QqSettingCallback callback);
    
    /**
     * 获取任务列表
     */
    public void loadAdTasks(Context context, UserInfo user, String mkey, SexSettingCallback callback);

    /**
     * Loads the download task list for the user and reports it through the UserNameSettingCallback.
     */
    public void loadDownloadTasks(Context context, UserInfo user, String mkey, UserNameSettingCallback callback);

    /**
     * 检查是否注册
     */
    public void checkRegistered(Context context, String account, PhoneVerifyCallback callback);

    /**
     * 绑定账号
     */
    public void bindAccount(Context context, String flag, String account, String password, ChangePasswordCallback callback);

    /**
     * 登录
     */
    public void login(Context context, String account, String password, LoginCallback callback);

    /**
     * 签到
     */
    public void sign(Context context, String type, String key, String userId, String mkey, String id, String value, String source,
                     SignCallback callback);

    /**
     * Sends the user's feedback text, with the outcome going to the FeedbackCallback.
     */
    public void submitFeedbackContent(Context context, UserInfo user, String content, FeedbackCallback callback);
}
