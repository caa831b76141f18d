/* Stand-in for the host app: posted on the host's bus with a user's profile that was asked for. */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.profile.EntUserInfo;

public class RequestProfileEvent {
    private final EntUserInfo info;

    public RequestProfileEvent(EntUserInfo info) {
        this.info = info;
    }

    public EntUserInfo getInfo() {
        return info;
    }
}
