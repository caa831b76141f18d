/* Stand-in for the host app: posted on the host's bus with whether a viewer (uid) follows each anchor asked about. */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public class BookAnchorBatchEvent {
    private final long uid;
    private final Map<Long, Boolean> friendList;

    public BookAnchorBatchEvent(long uid, Map<Long, Boolean> friendList) {
        this.uid = uid;
        this.friendList = friendList;
    }

    public long getUid() {
        return uid;
    }

    public Map<Long, Boolean> getFriendList() {
        return friendList;
    }
}
