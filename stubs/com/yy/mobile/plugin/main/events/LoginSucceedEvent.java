/* Stand-in for the host app: posted on the host's bus when a login succeeds. */
package com.yy.mobile.plugin.main.events;

public class LoginSucceedEvent {
    private final long uid;

    public LoginSucceedEvent(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
