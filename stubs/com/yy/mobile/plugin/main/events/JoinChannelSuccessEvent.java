/* Stand-in for the host app: posted by the host when the viewer has joined a channel. */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

public class JoinChannelSuccessEvent {
    /** The channel joined. */
    public final ChannelInfo info;

    public JoinChannelSuccessEvent() {
        this(null);
    }

    public JoinChannelSuccessEvent(ChannelInfo info) {
        this.info = info;
    }
}
