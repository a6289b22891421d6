/*
 * Builds each backend call as an opcode string plus a map of named string fields and hands it to
 * send(), which encodes, signs and queues it. Calls acting on the logged-in user start from
 * session(), which supplies userid and token from the passed UserInfo or from the stored login.
 * Every call creates a fresh listener and error listener holding this client and the caller's
 * callback, and Volley invokes one of them later. The helpers at the end are package-private so
 * the listener classes in this package can reach them, and startAdZipDownload depends on the
 * context saved by send.
 */
package com.syrotec.mz.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.net.GzipJsonRequest;
import com.syrotec.mz.net.NetHelper;
import com.syrotec.mz.pojo.AdConfig;
import com.syrotec.mz.pojo.MZAPKDownloadTaskInfo;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.service.DownLoadADWorkService;
import com.syrotec.mz.service.DownLoadMiZuanApkService;
import com.syrotec.mz.util.AppPaths;
import com.syrotec.mz.util.ParamEncoder;
import com.syrotec.mz.util.StringCodec;
import com.syrotec.mz.view.callback.AccountView;
import com.syrotec.mz.view.callback.PushTokenCallback;
import com.syrotec.mz.view.callback.ClickCallback;
import com.syrotec.mz.view.callback.GoodsExchangeCallback;
import com.syrotec.mz.view.callback.UpdateCheckCallback;
import com.syrotec.mz.view.callback.FriendView;
import com.syrotec.mz.view.callback.HistoryView;
import com.syrotec.mz.view.callback.AddressCallback;
import com.syrotec.mz.view.callback.ChangePasswordCallback;
import com.syrotec.mz.view.callback.ForgetPwdCallback;
import com.syrotec.mz.view.callback.NoticeView;
import com.syrotec.mz.view.callback.UserNameSettingCallback;
import com.syrotec.mz.view.callback.QqSettingCallback;
import com.syrotec.mz.view.callback.PhoneVerifyCallback;
import com.syrotec.mz.view.callback.ProfitView;
import com.syrotec.mz.view.callback.BirthdaySettingCallback;
import com.syrotec.mz.view.callback.PromoteView;
import com.syrotec.mz.view.callback.WithdrawAccountCallback;
import com.syrotec.mz.view.callback.ClickCountCallback;
import com.syrotec.mz.view.callback.GoodsListCallback;
import com.syrotec.mz.view.callback.AppTaskCallback;
import com.syrotec.mz.view.callback.ShopView;
import com.syrotec.mz.view.callback.FeedbackCallback;
import com.syrotec.mz.view.callback.TaskRewardCallback;
import com.syrotec.mz.view.callback.SignCallback;
import com.syrotec.mz.view.callback.LoginCallback;
import com.syrotec.mz.view.callback.SexSettingCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Sends every backend operation as a POST of d (the encoded request) and c (its signature) to
 * api_url, and hands the answer to the listener pair of the callback type.
 */
public class ApiClient implements ApiService {

    /**
     * Overwritten by every send and read by startAdZipDownload; with several callers it holds
     * whichever context sent last.
     */
    Context context;

    /**
     * Serializes opdata with Gson into a JSON object string and passes it, with the opcode and an
     * empty string, to ParamEncoder.buildParams. The result goes through
     * StringCodec.substituteAlphabet to give d. The signature c is computed over that final d, so
     * any change to how d is built must happen before signParams runs. The reply arrives later at
     * listener or errorListener.
     */
    private void send(Context context, String opcode, HashMap<String, String> opdata,
                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this.context = context;
        String d = StringCodec.substituteAlphabet(ParamEncoder.buildParams(context, opcode, "", new Gson().toJson(opdata)));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("d", d);
        params.put("c", StringCodec.signParams(d));
        String apiUrl = context.getString(R.string.api_url);
        // The request goes on the queue of the NetHelper singleton; send returns at once and never
        // calls either listener itself.
        NetHelper.getInstance(context).getRequestQueue().add(new GzipJsonRequest(apiUrl, listener, errorListener, params));
    }

    /**
     * Null values become empty strings, e.g. a null qq is sent as "qq":"", so every field put here
     * is written with a string value.
     */
    private static void put(HashMap<String, String> opdata, String key, String value) {
        opdata.put(key, value == null ? "" : value);
    }

    /**
     * Falls back to the stored login when user is null, as fetchLockScreenTasks always does. The
     * map is freshly made and mutable, so callers add their own fields after userid and token.
     */
    private static HashMap<String, String> session(Context context, UserInfo user) {
        if (user == null) {
            user = ApplicationController.getUserInfo(context);
        }
        HashMap<String, String> opdata = new HashMap<String, String>();
        put(opdata, "userid", user.getUserid());
        put(opdata, "token", user.getToken());
        return opdata;
    }

    @Override
    public void login(Context context, String account, String password, LoginCallback callback) {
        // No session fields: login sends only the account and password it is given.
        HashMap<String, String> opdata = new HashMap<String, String>();
        put(opdata, "account", account);
        put(opdata, "password", password);
        send(context, "1001", opdata, new LoginInfoListener(this, callback), new LoginErrorListener(this, callback));
    }

    @Override
    public void sign(Context context, String mobile, String password, String inviteCode, String validCode, String userName,
                     String userid, String channel, SignCallback callback) {
        HashMap<String, String> opdata = new HashMap<String, String>();
        put(opdata, "mobile", mobile);
        put(opdata, "password", password);
        put(opdata, "invitecode", inviteCode);
        put(opdata, "validcode", validCode);
        put(opdata, "username", userName);
        put(opdata, "userid", userid);
        put(opdata, "channel", channel);
        // userid and channel are sent as given, not taken from the stored session.
        send(context, "1002", opdata, new UserInfoListener(this, callback), new SignErrorListener(this, callback));
    }

    @Override
    public void checkRegistered(Context context, String mobile, PhoneVerifyCallback callback) {
        HashMap<String, String> opdata = new HashMap<String, String>();
        put(opdata, "mobile", mobile);
        // The listener also receives mobile, along with the callback.
        send(context, "1003", opdata, new RegisterCheckListener(this, callback, mobile), new RegisterCheckErrorListener(this, callback));
    }

    public void fetchUserInfo(Context context, UserInfo userInfo, AccountView callback) {
        // session() uses userInfo if given, else the stored user; the reply listener also gets
        // context.
        send(context, "1004", session(context, userInfo), new PersonalInfoListener(this, callback, context), new PersonalInfoErrorListener(this, callback));
    }

    public void getDefaultIncome(Context context, ProfitView callback) {
        // Sends an empty field map, which Gson writes as {}.
        send(context, "1005", new HashMap<String, String>(), new ProfitListener(this, callback), new ProfitErrorListener(this, callback));
    }

    public void fetchBannerConfig(Context context, String height, ProfitView callback) {
        HashMap<String, String> opdata = new HashMap<String, String>();
        put(opdata, "height", height);
        // NoopErrorListener gets no reference to callback, so a failed banner request never
        // reaches the ProfitView.
        send(context, "1006", opdata, new BannerListener(this, callback), new NoopErrorListener(this));
    }

    public void getMallList(Context context, String type, GoodsListCallback callback) {
        HashMap<String, String> opdata = new HashMap<String, String>();
        put(opdata, "type", type);
        // type goes both into the request and to the listener.
        send(context, "1007", opdata, new GoodsListListener(this, callback, type), new GoodsErrorListener(this, callback));
    }

    public void fetchFriendList(Context context, String userid, FriendView callback) {
        HashMap<String, String> opdata = new HashMap<String, String>();
        put(opdata, "userid", userid);
        // Identifies the user by the userid argument alone, with no token.
        send(context, "1008", opdata, new FriendListResponseListener(this, callback), new FriendListErrorListener(this, callback));
    }

    public void bindPushToken(Context context, UserInfo userInfo, String xgToken, PushTokenCallback callback) {
        HashMap<String, String> opdata = session(context, userInfo);
        put(opdata, "xgtoken", xgToken);
        // xgToken and context are also passed to the listener.
        send(context, "1009", opdata, new PushTokenResultListener(this, callback, context, xgToken), new PushTokenErrorListener(this, callback));
    }

    public void checkUpdate(Context context, String version, UpdateCheckCallback callback) {
        HashMap<String, String> opdata = new HashMap<String, String>();
        // version is sent as the caller passes it, and the listener also gets context.
        put(opdata, "version", version);
        send(context, "1010", opdata, new UpdateCheckListener(this, callback, context), new UpdateCheckErrorListener(this, callback));
    }

    public void fetchNotices(Context context, NoticeView callback) {
        send(context, "1011", new HashMap<String, String>(), new NoticeListListener(this, callback), new NoticeListErrorListener(this, callback));
    }

    public void fetchSuggestions(Context context, String userid, FeedbackCallback callback) {
        HashMap<String, String> opdata = new HashMap<String, String>();
        put(opdata, "userid", userid);
        // Sends only userid, while submitFeedbackContent below sends userid together with token.
        send(context, "1012", opdata, new SuggestListListener(this, callback), new SuggestListErrorListener(this, callback));
    }

    @Override
    public void submitFeedbackContent(Context context, UserInfo user, String content, FeedbackCallback callback) {
        HashMap<String, String> opdata = session(context, user);
        put(opdata, "content", content);
        send(context, "1013", opdata, new FeedbackResultListener(this, callback), new FeedbackErrorListener(this, callback));
    }

    public void getAccountDetail(Context context, UserInfo userInfo, HistoryView callback) {
        send(context, "1014", session(context, userInfo), new DealHistoryListener(this, callback), new DealHistoryErrorListener(this, callback));
    }

    @Override
    public void updateBirthday(Context context, UserInfo user, String birthday, BirthdaySettingCallback callback) {
        HashMap<String, String> opdata = session(context, user);
        put(opdata, "birthday", birthday);
        send(context, "1015", opdata, new BirthdayUpdateListener(this, callback), new BirthdayUpdateErrorListener(this, callback));
    }

    @Override
    public void updateQq(Context context, UserInfo user, String qq, QqSettingCallback callback) {
        HashMap<String, String> opdata = session(context, user);
        put(opdata, "qq", qq);
        send(context, "1016", opdata, new QqUpdateListener(this, callback), new QqUpdateErrorListener(this, callback));
    }

    @Override
    public void updateSex(Context context, UserInfo user, String sex, SexSettingCallback callback) {
        HashMap<String, String> opdata = session(context, user);
        put(opdata, "sex", sex);
        // As with the banner request, the error listener holds no callback, so a failed sex update
        // leaves the SexSettingCallback uncalled.
        send(context, "1017", opdata, new SexUpdateListener(this, callback), new NoopErrorListener(this));
    }

    @Override
    public void updateUserName(Context context, UserInfo user, String userName, UserNameSettingCallback callback) {
        HashMap<String, String> opdata = session(context, user);
        put(opdata, "username", userName);
        send(context, "1018", opdata, new UserNameUpdateListener(this, callback), new UserNameUpdateErrorListener(this, callback));
    }

    @Override
    public void changePassword(Context context, String userId, String oldPass, String newPass, ChangePasswordCallback callback) {
        HashMap<String, String> opdata = new HashMap<String, String>();
        put(opdata, "userid", userId);
        put(opdata, "oldpassword", oldPass);
        put(opdata, "newpassword", newPass);
        // Identifies the user by userId only; no token is sent.
        send(context, "1019", opdata, new PasswordChangeListener(this, callback), new PasswordChangeErrorListener(this, callback));
    }

    public void resetPassword(Context context, String userName, String mobile, String password, ForgetPwdCallback callback) {
        HashMap<String, String> opdata = new HashMap<String, String>();
        put(opdata, "username", userName);
        put(opdata, "mobile", mobile);
        put(opdata, "password", password);
        // No session: the reset request carries only username, mobile and the new password.
        send(context, "1020", opdata, new PasswordResetListener(this, callback), new PasswordResetErrorListener(this, callback));
    }

    public void searchNearby(Context context, String longitude, String latitude, String page, String keyword, PromoteView callback) {
        HashMap<String, String> opdata = new HashMap<String, String>();
        put(opdata, "longitude", longitude);
        put(opdata, "latitude", latitude);
        put(opdata, "page", page);
        put(opdata, "keyword", keyword);
        // Coordinates and page are strings, sent exactly as the caller formatted them.
        send(context, "1021", opdata, new PromoteListListener(this, callback), new PromoteListErrorListener(this, callback));
    }

    public void exchangeGoods(Context context, UserInfo userInfo, String goodsId, GoodsExchangeCallback callback) {
        HashMap<String, String> opdata = session(context, userInfo);
        put(opdata, "goodsid", goodsId);
        send(context, "1022", opdata, new RedeemResultListener(this, callback), new RedeemErrorListener(this, callback));
    }

    public void updateAddress(Context context, UserInfo userInfo, String name, String address, AddressCallback callback) {
        HashMap<String, String> opdata = session(context, userInfo);
        put(opdata, "name", name);
        put(opdata, "address", address);
        send(context, "1023", opdata, new AddressUpdateListener(this, callback), new AddressUpdateErrorListener(this, callback));
    }

    public void completeTask(Context context, String taskType, UserInfo userInfo, String appId, TaskRewardCallback callback) {
        HashMap<String, String> opdata = session(context, userInfo);
        put(opdata, "tasktype", taskType);
        put(opdata, "appid", appId);
        // appId goes to both listeners, so success and failure each receive it.
        send(context, "1024", opdata, new PriceListener(this, callback, appId), new PriceErrorListener(this, callback, appId));
    }

    public void bindBankCard(Context context, UserInfo userInfo, String bank, String accountName, String account,
                             String subbranch, String type, String alipayAccount, WithdrawAccountCallback callback) {
        HashMap<String, String> opdata = session(context, userInfo);
        put(opdata, "bank", bank);
        put(opdata, "accountname", accountName);
        put(opdata, "account", account);
        put(opdata, "subbranch", subbranch);
        put(opdata, "type", type);
        put(opdata, "alipayaccount", alipayAccount);
        // All bank and alipay fields are always sent; null ones go as empty strings.
        send(context, "1025", opdata, new AlipayBindSuccessListener(this, callback), new AlipayBindErrorListener(this, callback));
    }

    public void countAdClick(Context context, String appId, UserInfo userInfo, ClickCountCallback callback) {
        HashMap<String, String> opdata = session(context, userInfo);
        put(opdata, "appid", appId);
        send(context, "1026", opdata, new ClickCountListener(this, callback), new ClickCountErrorListener(this, callback));
    }

    public void countBannerClick(Context context, String advertId, UserInfo userInfo, ClickCallback callback) {
        HashMap<String, String> opdata = session(context, userInfo);
        put(opdata, "advertid", advertId);
        send(context, "1027", opdata, new BannerClickCountListener(this, callback), new BannerClickErrorListener(this, callback));
    }

    public void fetchShopList(Context context, String page, UserInfo userInfo, String width, ShopView callback) {
        // page and width are sent as given strings alongside the session fields.
        HashMap<String, String> opdata = session(context, userInfo);
        put(opdata, "page", page);
        put(opdata, "width", width);
        send(context, "1028", opdata, new ShopListListener(this, callback), new ShopListErrorListener(this, callback));
    }

    public void fetchAppDetail(Context context, String taskId, UserInfo userInfo, AppTaskCallback callback) {
        HashMap<String, String> opdata = session(context, userInfo);
        put(opdata, "taskid", taskId);
        send(context, "1029", opdata, new AppTaskListener(this, callback), new AppTaskErrorListener(this, callback));
    }

    public void fetchLockScreenTasks(Context context) {
        // Filled with the stored ad configs when the answer is synced.
        List<AdConfig> adList = new ArrayList<AdConfig>();
        // session gets null here, so this request always uses the stored login; adList is the same
        // list the listener later fills.
        send(context, "1030", session(context, null), new LockScreenTaskListener(this, context, adList), new LockScreenTaskErrorListener(this, context));
    }

    public void fetchWeather(Context context, String city) {
        HashMap<String, String> opdata = new HashMap<String, String>();
        put(opdata, "city", city);
        // SilentErrorListener gets only this client, and the reply goes to WeatherListener with
        // context rather than to a callback.
        send(context, "1031", opdata, new WeatherListener(this, context), new SilentErrorListener(this));
    }

    /**
     * Packs the update's log, download URL and size into an MZAPKDownloadTaskInfo with from set to
     * 1 and starts DownLoadMiZuanApkService. The service must read the extra under the same key,
     * "MZAPKDownloadTaskInfo".
     */
    void showUpdateWindow(Context context, String updatelog, String filepath, String size) {
        MZAPKDownloadTaskInfo apkInfo = new MZAPKDownloadTaskInfo();
        apkInfo.setFrom(1);
        apkInfo.setUpdatelog(updatelog);
        apkInfo.setDownloadurl(filepath);
        apkInfo.setSize(size);
        Intent intent = new Intent(context, DownLoadMiZuanApkService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MZAPKDownloadTaskInfo", apkInfo);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    /**
     * Makes the adconfig table hold exactly the server's ads: rows the server no longer lists are
     * deleted, known ones updated, new ones inserted. adList receives the rows stored before.
     */
    void syncAdConfigs(Context context, List adList, List<AdConfig> fromServer) {
        AppDao appDao = new AppDao(context);
        adList.addAll(appDao.getAllAdConfigs());
        HashMap<String, AdConfig> stored = new HashMap<String, AdConfig>();
        // adList is a raw List, so each entry is cast; anything but an AdConfig throws
        // ClassCastException.
        for (Object o : adList) {
            AdConfig old = (AdConfig) o;
            stored.put(old.getAppid(), old);
        }
        // Keyed by appid; if the server lists an appid twice, only its last entry is kept here,
        // but the write loop below still visits both entries.
        HashMap<String, AdConfig> listed = new HashMap<String, AdConfig>();
        for (AdConfig adConfig : fromServer) {
            listed.put(adConfig.getAppid(), adConfig);
        }
        // Example: stored A and B, server lists B and C. A is deleted here, then below B is
        // updated with the stored B as old and C is inserted.
        for (String appid : stored.keySet()) {
            if (!listed.containsKey(appid)) {
                appDao.deleteAdConfig(appid);
            }
        }
        for (AdConfig adConfig : fromServer) {
            AdConfig old = stored.get(adConfig.getAppid());
            String picture = adConfig.getAdpicture();
            // E.g. a/b/ad1.png becomes ZIP_AD_DIR + "ad1.png"; a value without '/' is appended
            // whole, since lastIndexOf gives -1 and substring(0) keeps everything. Null or empty
            // pictures are stored unchanged.
            if (picture != null && picture.length() > 0) {
                // The lock screen reads the picture unpacked from the ad package, named as the end of its URL.
                adConfig.setAdPicture(AppPaths.ZIP_AD_DIR + picture.substring(picture.lastIndexOf('/') + 1));
            }
            if (old == null) {
                appDao.insertAdConfig(adConfig);
            } else {
                appDao.updateAdConfig(adConfig, old);
            }
        }
        // The DAO is opened once per sync and closed only after all deletes and writes.
        appDao.closeDatabase();
    }

    /**
     * Uses the context saved by the last send, so at least one request must have been sent on this
     * client first; the service receives the URL under the "url" extra.
     */
    void startAdZipDownload(String zipUrl) {
        Intent intent = new Intent(context, DownLoadADWorkService.class);
        intent.putExtra("url", zipUrl);
        context.startService(intent);
    }
}
