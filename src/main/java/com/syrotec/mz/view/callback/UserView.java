package com.syrotec.mz.view.callback;

import com.syrotec.mz.pojo.UserInfo;

public interface UserView extends BaseView {
     void showUserProgress();
     void showUser(UserInfo user);
     void hideUserProgress();
     void showUserEmpty();
}
