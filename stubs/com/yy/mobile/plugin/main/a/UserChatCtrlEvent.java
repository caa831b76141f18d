/* Stand-in for the host app: posted on EventCenter when the viewer's chat control (mute) state changes. */
package com.yy.mobile.plugin.main.a;

public class UserChatCtrlEvent {
}
