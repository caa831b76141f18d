/* Stand-in for the host app: posted by the host when the viewer leaves the current channel. */
package com.yy.mobile.plugin.main.events;

public class LeaveCurrentChannelEvent {
}
