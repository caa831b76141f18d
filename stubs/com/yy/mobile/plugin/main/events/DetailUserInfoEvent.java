/* Stand-in for the host app: posted on the host's bus with a user's detail info that was asked for. */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.user.UserInfo;

public class DetailUserInfoEvent {
    private final long uid;
    private final UserInfo userInfo;

    public DetailUserInfoEvent(long uid, UserInfo userInfo) {
        this.uid = uid;
        this.userInfo = userInfo;
    }

    public long getUid() {
        return uid;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
