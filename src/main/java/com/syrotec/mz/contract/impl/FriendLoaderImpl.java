/*
 * Implements FriendLoader with a new ApiClient per call. Nothing is cached, so every call sends
 * the friend list request again.
 */
package com.syrotec.mz.contract.impl;

import android.content.Context;

import com.syrotec.mz.api.ApiClient;
import com.syrotec.mz.contract.FriendLoader;
import com.syrotec.mz.view.callback.FriendView;

public class FriendLoaderImpl implements  FriendLoader{
    @Override
    public void loadFriends(Context context, String userId, FriendView friendView) {
        // No local checks are made; the user id goes to fetchFriendList as given.
        ApiClient apiClient = new ApiClient();
        apiClient.fetchFriendList(context,userId,friendView);
    }
}
