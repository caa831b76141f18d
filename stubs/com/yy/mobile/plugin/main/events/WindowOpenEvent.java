/* Stand-in for the host app: posted on the host's bus when an activity window opens. */
package com.yy.mobile.plugin.main.events;

public class WindowOpenEvent {
}
