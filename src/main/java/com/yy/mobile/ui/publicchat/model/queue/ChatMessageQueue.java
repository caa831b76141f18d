/*
 * Wraps an unbounded LinkedBlockingQueue, so put never blocks the producer while a consumer thread
 * can wait in take. results drains the current backlog in one call for batching.
 */
package com.yy.mobile.ui.publicchat.model.queue;

import com.yymobile.core.channel.ChannelMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 公聊消息队列，线程安全；take 阻塞直到有消息
 */
public class ChatMessageQueue {
    private final LinkedBlockingQueue<ChannelMessage> queue = new LinkedBlockingQueue<>();

    public void put(ChannelMessage message) {
        // offer on an unbounded queue always succeeds, and a null message throws
        // NullPointerException.
        queue.offer(message);
    }

    public ChannelMessage take() throws InterruptedException {
        return queue.take();
    }

    public int size() {
        return queue.size();
    }

    /**
     * 取出当前队列中的全部消息
     */
    public List<ChannelMessage> results() {
        List<ChannelMessage> results = new ArrayList<>();
        // drainTo removes only what is present now. Messages put during the drain stay for the
        // next call.
        queue.drainTo(results);
        return results;
    }

    public void clear() {
        queue.clear();
    }
}
