/*
 * Defines the contract for a parser that PublicChatParseManager passes to its parse dispatcher.
 */
package com.yy.mobile.ui.publicchat.model.parser;

import com.yymobile.core.channel.ChannelMessage;

/**
 * 公聊消息解析器，解析成功返回 true
 */
public interface ChannelMessageParser {
    boolean parse(ChannelMessage message);
}
