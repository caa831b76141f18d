/*
 * Event carrying one TaskChannelMessage, with the same shape as TaskChannelEvent but open to
 * subclassing.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.startask.TaskChannelMessage;

public class TaskChannelMessageEvent {
    public final TaskChannelMessage taskChannelMessage;

    public TaskChannelMessageEvent(TaskChannelMessage taskChannelMessage) {
        this.taskChannelMessage = taskChannelMessage;
    }
}
