/* Stand-in for the host app: posted on the host's bus to open a user's profile card of a kind. */
package com.yy.mobile.liveapi.user;

public class ProfileRequestEvent {
    public final int type;
    public final long uid;

    public ProfileRequestEvent(int type, long uid) {
        this.type = type;
        this.uid = uid;
    }
}
