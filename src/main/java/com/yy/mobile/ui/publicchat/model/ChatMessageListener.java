/*
 * A callback that receives a batch of parsed chat messages in one call.
 */
package com.yy.mobile.ui.publicchat.model;

import com.yymobile.core.channel.ChannelMessage;

import java.util.Collection;

/**
 * 公聊消息监听：收到一批解析完成的消息
 */
public interface ChatMessageListener {
    void onMessages(Collection<? extends ChannelMessage> messages);
}
