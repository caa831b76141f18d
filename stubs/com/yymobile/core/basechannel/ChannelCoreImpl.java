/* Stand-in for the host app: the host's channel core. It holds the current channel's state, which the example or a test sets. */
package com.yymobile.core.basechannel;

public class ChannelCoreImpl implements ChannelCore, ChannelLinkCore, IChannelLinkCore, ChannelService {
}
