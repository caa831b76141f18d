/*
 * An immutable event wrapping one NoticeMessage, set once at construction and handed to
 * subscribers through its getter.
 */
package com.yy.mobile.ui.publicchat.model.event;

import com.yymobile.core.channel.NoticeMessage;

/**
 * 公聊公告消息事件
 */
public class NoticeMessageEvent {
    private final NoticeMessage noticeMessage;

    public NoticeMessageEvent(NoticeMessage noticeMessage) {
        this.noticeMessage = noticeMessage;
    }

    public NoticeMessage getNoticeMessage() {
        return noticeMessage;
    }
}
