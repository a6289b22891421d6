/*
 * Contract for fetching a user's friends by an id string. Results are delivered to a FriendView
 * rather than returned.
 */
package com.syrotec.mz.contract;

import android.content.Context;

import com.syrotec.mz.view.callback.FriendView;

public interface FriendLoader {
    /**
     * Implementation fetches the friend list for this user id; results go to friendView.
     */
    void loadFriends(Context context, String userId, FriendView friendView);
}
