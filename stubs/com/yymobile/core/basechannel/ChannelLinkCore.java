/* Stand-in for the host app: a view of the host's channel core (ChannelCoreImpl holds the state). */
package com.yymobile.core.basechannel;

public interface ChannelLinkCore {
    boolean isGameChannel();
}
