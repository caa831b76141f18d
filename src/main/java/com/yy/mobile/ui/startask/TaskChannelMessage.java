package com.yy.mobile.ui.startask;

/**
 * A channel message of the star task, carried by TaskChannelEvent and TaskChannelMessageEvent.
 */
public class TaskChannelMessage {
}
