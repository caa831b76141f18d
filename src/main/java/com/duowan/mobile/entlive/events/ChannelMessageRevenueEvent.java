/*
 * Pairs a ChannelMessage with a PublicChatRevenueController.Priority in one final event. Both
 * references are stored as passed, with no null check, so receivers must handle null.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.publicchat.PublicChatRevenueController;
import com.yymobile.core.channel.ChannelMessage;

public final class ChannelMessageRevenueEvent {
    public final ChannelMessage channelMessage;
    public final PublicChatRevenueController.Priority priority;

    public ChannelMessageRevenueEvent(ChannelMessage channelMessage, PublicChatRevenueController.Priority priority) {
        this.channelMessage = channelMessage;
        this.priority = priority;
    }
}
