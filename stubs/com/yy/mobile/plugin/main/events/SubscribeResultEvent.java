/* Stand-in for the host app: posted on the host's bus with the result of subscribing to an anchor. */
package com.yy.mobile.plugin.main.events;

public class SubscribeResultEvent {
    private final boolean success;
    private final long anchorUid;
    private final String reason;

    public SubscribeResultEvent(boolean success) {
        this(0, success, null);
    }

    public SubscribeResultEvent(long anchorUid, boolean success, String reason) {
        this.anchorUid = anchorUid;
        this.success = success;
        this.reason = reason;
    }

    public long getAnchorUid() {
        return anchorUid;
    }

    /** The server's reason for a failure, or null. */
    public String getReason() {
        return reason;
    }

    public boolean isSuccess() {
        return success;
    }
}
