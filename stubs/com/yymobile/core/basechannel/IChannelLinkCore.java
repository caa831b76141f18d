/* Stand-in for the host app: a view of the host's channel core (ChannelCoreImpl holds the state). */
package com.yymobile.core.basechannel;

import com.yymobile.core.channel.ChannelInfo;

public interface IChannelLinkCore {
    long getAnchorUid();

    ChannelInfo getCurrentChannelInfo();

    com.yymobile.core.channel.ChannelState getChannelState();

    /** Sends a public chat message into the current channel. */
    void sendMessage(String text);

    /** Leaves the current channel. */
    void leaveChannel();

    /** Joins a channel; the extend info is the host's extra join data. */
    void joinChannel(long topSid, long subSid, String templateId, java.util.HashMap<String, String> extendInfo);

    /** The joined channel's info (its template id included), null outside a channel. */
    ChannelInfo channelInfo();

    /** Keeps the template id the joined channel turned out to have. */
    void saveTemplateId(String templateId);

    /** The current channel link, which the host's link notifier sends on. */
    ChannelInfo getLinkInfo();
}
