package com.yy.mobile.ui.publicchat;

import com.yymobile.core.channel.ChannelMessage;

/**
 * 进场消息
 */
public class EnterChannelMessage extends ChannelMessage {
}
