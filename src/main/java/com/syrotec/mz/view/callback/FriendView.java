/*
 * Screen callback that receives a friend list to display.
 */
package com.syrotec.mz.view.callback;

import com.syrotec.mz.pojo.Friend;

import java.util.List;

public interface FriendView extends BaseView {

   public void showFriends(List<Friend> friendList);
}
