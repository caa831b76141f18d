/* Stand-in for the host app: a view of the host's channel core (ChannelCoreImpl holds the state). */
package com.yymobile.core.basechannel;

public interface ChannelCore {
    long getCurrentChannelId();

    com.yymobile.core.channel.ChannelInfo getCurrentChannelInfo();

    com.yymobile.core.channel.ChannelState getChannelState();

    boolean isGameChannel();
}
