/*
 * Friend list contract: one list callback on top of BaseView's loading and error hooks.
 */
package com.syrotec.mz.view;

import com.syrotec.mz.pojo.Friend;

import java.util.List;

public interface FriendListView extends BaseView {
    void showFriends(List<Friend> friends);
}
