package com.syrotec.mz.api;

import android.content.Context;

import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.view.callback.LoadStateListener;
import com.syrotec.mz.view.callback.PlayerView;
import com.syrotec.mz.view.callback.PagerView;
import com.syrotec.mz.view.callback.ProfileView;
import com.syrotec.mz.view.callback.ProgressView;
import com.syrotec.mz.view.callback.SuggestView;
import com.syrotec.mz.view.callback.UserInfoView;
import com.syrotec.mz.view.callback.UserView;
import com.syrotec.mz.view.callback.VolumeView;

/**
 * Network operations. Each one reports its outcome through the view callback it is given, never
 * through a return value.
 */
public interface ApiService {

    /**
     * 更新生日
     */
    public void updateBirthday(Context context, UserInfo user, String birthday, ProgressView callback);

    /**
     * 更新QQ
     */
    public void updateQq(Context context, UserInfo user, String qq, PlayerView callback);
    
    /**
     * 更新性别
     */
    public void updateSex(Context context, UserInfo user, String sex, VolumeView callback);

    /**
     * Updates the user's name and reports the outcome through the PagerView callback.
     */
    public void updateUserName(Context context, UserInfo user, String userName, PagerView callback);

    /**
     * 检查是否注册
     */
    public void checkRegistered(Context context, String account, ProfileView callback);

    /**
     * 修改密码
     */
    public void changePassword(Context context, String userId, String oldPass, String newPass, LoadStateListener callback);

    /**
     * 登录
     */
    public void login(Context context, String account, String password, UserView callback);

    /**
     * 签到
     */
    public void sign(Context context, String mobile, String password, String inviteCode, String validCode, String userName,
                     String userid, String channel, UserInfoView callback);

    /**
     * Sends the user's feedback text, with the outcome going to the SuggestView callback.
     */
    public void submitFeedbackContent(Context context, UserInfo user, String content, SuggestView callback);
}
