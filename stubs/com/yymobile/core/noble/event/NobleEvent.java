/* Stand-in for the host app: a noble message of the host, posted on its bus. */
package com.yymobile.core.noble.event;

public class NobleEvent {
    public final int msgId;

    public NobleEvent(int msgId) {
        this.msgId = msgId;
    }
}
