/* Stand-in for the host app: the state of the viewer's channel connection. */
package com.yymobile.core.channel;

public enum ChannelState {
    In_Channel
}
