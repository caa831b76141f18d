/*
 * An immutable event holding one MergeChannelMessage, fixed at construction and read back by
 * subscribers through getMergeMessage.
 */
package com.yy.mobile.ui.publicchat.model.event;

import com.yy.mobile.ui.publicchat.MergeChannelMessage;

/**
 * 合并消息显示在公聊列表中，开始轮播其中的条目
 */
public class MergeMessageShowEvent {
    private final MergeChannelMessage mergeMessage;

    public MergeMessageShowEvent(MergeChannelMessage mergeMessage) {
        this.mergeMessage = mergeMessage;
    }

    public MergeChannelMessage getMergeMessage() {
        return mergeMessage;
    }
}
