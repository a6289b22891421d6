/*
 * Declares the user-facing account operations: profile fields, registration check, password
 * change, login, signing and feedback. Every method returns void and takes a Context and a
 * callback interface of its own, and its outcome is delivered through that callback, not through a
 * return value.
 */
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
 * The sign operation takes the most arguments, which are mobile, password, invite code, valid
 * code, user name, user id and channel.
 */
public interface ApiService {

    /**
     * 更新生日
     */
    public void updateBirthday(Context context, UserInfo user, String birthday, BirthdaySettingCallback callback);

    /**
     * 更新QQ
     */
    public void updateQq(Context context, UserInfo user, String qq, QqSettingCallback callback);
    
    /**
     * 更新性别
     */
    public void updateSex(Context context, UserInfo user, String sex, SexSettingCallback callback);

    /**
     * Updates the user's name and reports the outcome through the UserNameSettingCallback.
     */
    public void updateUserName(Context context, UserInfo user, String userName, UserNameSettingCallback callback);

    /**
     * 检查是否注册
     */
    public void checkRegistered(Context context, String account, PhoneVerifyCallback callback);

    /**
     * 修改密码
     */
    public void changePassword(Context context, String userId, String oldPass, String newPass, ChangePasswordCallback callback);

    /**
     * 登录
     */
    public void login(Context context, String account, String password, LoginCallback callback);

    /**
     * 签到
     */
    public void sign(Context context, String mobile, String password, String inviteCode, String validCode, String userName,
                     String userid, String channel, SignCallback callback);

    /**
     * Sends the user's feedback text, with the outcome going to the FeedbackCallback.
     */
    public void submitFeedbackContent(Context context, UserInfo user, String content, FeedbackCallback callback);
}
