package com.yy.mobile.ui.publicchat;

import com.yymobile.core.channel.NoticeMessage;

/**
 * 公聊公告消息
 */
public class PublicChatNoticeMessage extends NoticeMessage {
}
