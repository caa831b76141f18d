/*
 * An immutable event wrapping one finished ChannelMessage, which may be of any message type and is
 * set once.
 */
package com.yy.mobile.ui.publicchat.model.event;

import com.yymobile.core.channel.ChannelMessage;

/**
 * 合并完成的公聊消息，加入公聊列表
 */
public class MergedMessageEvent {
    private final ChannelMessage mergedMessage;

    public MergedMessageEvent(ChannelMessage mergedMessage) {
        this.mergedMessage = mergedMessage;
    }

    public ChannelMessage getMergedMessage() {
        return mergedMessage;
    }
}
