/* Stand-in for the host app: its user-info core. It holds the user infos the example or a test puts, and answers
 * requestDetailUserInfo later on the main thread by posting DetailUserInfoEvent on the host's bus for a user it holds. */
package com.yymobile.core.user;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.EventCenter;
import com.yy.mobile.plugin.main.events.DetailUserInfoEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserInfoCore {
    private final Map<Long, UserInfo> users = new ConcurrentHashMap<>();
    private final Handler replies = new Handler(Looper.getMainLooper());

    public void putUserInfo(UserInfo info) {
        users.put(info.userId, info);
    }

    public UserInfo getCacheUserInfo(long uid) {
        return users.get(uid);
    }

    public void requestDetailUserInfo(final long uid, boolean refresh) {
        final UserInfo info = users.get(uid);
        if (info != null) {
            replies.post(() -> EventCenter.getDefault().post(new DetailUserInfoEvent(uid, info)));
        }
    }
}
