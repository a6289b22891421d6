package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.view.callback.FriendView;

public interface FriendLoader {
    /**
     * Implementation fetches invite info for this user id; results go to friendView.
     */
    void loadFriends(Context context, String userId, FriendView friendView);
}
