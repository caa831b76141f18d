/* Stand-in for the host app: asks the host to show a user's info card (posted when a nickname is clicked). */
package com.yy.mobile.plugin.main.events;

public class UserInfoCardEvent {
    public final long uid;
    public final String hdid;
    public final boolean sidWhitelisted;

    public UserInfoCardEvent(long uid, String hdid, boolean sidWhitelisted) {
        this.uid = uid;
        this.hdid = hdid;
        this.sidWhitelisted = sidWhitelisted;
    }
}
