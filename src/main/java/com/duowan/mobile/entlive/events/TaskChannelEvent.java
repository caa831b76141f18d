/*
 * Final event carrying one TaskChannelMessage. TaskChannelMessageEvent holds the same field but is
 * not a final class.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.startask.TaskChannelMessage;

public final class TaskChannelEvent {
    public final TaskChannelMessage taskChannelMessage;

    public TaskChannelEvent(TaskChannelMessage taskChannelMessage) {
        this.taskChannelMessage = taskChannelMessage;
    }
}
