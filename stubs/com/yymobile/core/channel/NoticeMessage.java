/* Stand-in for the host app: a notice shown in the public chat. */
package com.yymobile.core.channel;

public class NoticeMessage extends ChannelMessage {
}
