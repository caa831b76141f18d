/*
 * Groups several chat messages of one merge type into a single item, keeping the list, the shown
 * index and a weak link to its view.
 */
package com.yy.mobile.ui.publicchat;

import android.view.View;

import com.yymobile.core.channel.ChannelMessage;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 合并消息：同类消息合成一条，轮流显示其中的条目
 */
public class MergeChannelMessage extends ChannelMessage {
    /**
     * A shared atomic counter gives each instance a distinct uniqueId across threads.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong();

    public enum MergeMessageType {
        ENTER,
        GIFT
    }

    public MergeMessageType mergeType;
    public String from = "";
    /**
     * Copy-on-write, so adding never breaks a reader iterating the list.
     */
    public final List<ChannelMessage> mergeMsgList = new CopyOnWriteArrayList<>();
    /** 当前显示的条目下标 */
    public int index;
    /** 显示本消息的 TextView，其 tag 为 uniqueId */
    public WeakReference<View> spannableTarget;
    public final String uniqueId = "merge-" + NEXT_ID.incrementAndGet();

    public void addMergeMessageInfo(ChannelMessage message) {
        mergeMsgList.add(message);
    }
}
