/* Stand-in for the host app: posted on the host's bus with the result of unsubscribing from an anchor. */
package com.yy.mobile.plugin.main.events;

public class UnSubscribeResultEvent {
    private final long uid;
    private final boolean success;

    public UnSubscribeResultEvent(long uid, boolean success) {
        this.uid = uid;
        this.success = success;
    }

    public long getUid() {
        return uid;
    }

    public boolean isSuccess() {
        return success;
    }
}
