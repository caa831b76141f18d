/* Stand-in for the host app: posted by the host for each public-chat message it receives in the current channel. */
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelMessage;

public class PublicChatMessageEvent {
    public final ChannelMessage message;

    public PublicChatMessageEvent(ChannelMessage message) {
        this.message = message;
    }
}
