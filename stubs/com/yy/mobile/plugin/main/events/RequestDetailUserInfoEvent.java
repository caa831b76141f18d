/* Stand-in for the host app: the event the host posts with a user's detail info after requestDetailUserInfo. */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.user.UserInfo;

public class RequestDetailUserInfoEvent {
    private final long userId;
    private final UserInfo info;

    public RequestDetailUserInfoEvent(long userId, UserInfo info) {
        this.userId = userId;
        this.info = info;
    }

    public long getUserId() {
        return userId;
    }

    public UserInfo getInfo() {
        return info;
    }
}
