/* Stand-in for the host app: the host's channel core. It holds the current channel's state, which the example or a test sets. */
package com.yymobile.core.basechannel;

import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class ChannelCoreImpl implements ChannelCore, ChannelLinkCore, IChannelLinkCore, ChannelService {
    private volatile long anchorUid;

    @Override
    public long getAnchorUid() {
        return anchorUid;
    }

    public void setAnchorUid(long uid) {
        anchorUid = uid;
    }

    private volatile ChannelInfo currentChannelInfo;

    @Override
    public ChannelInfo getCurrentChannelInfo() {
        return currentChannelInfo;
    }

    public void setCurrentChannelInfo(ChannelInfo info) {
        currentChannelInfo = info;
    }

    /** The current channel's top sid, 0 outside a channel. */
    @Override
    public long getCurrentChannelId() {
        ChannelInfo info = currentChannelInfo;
        return info == null ? 0 : info.topSid;
    }

    private volatile ChannelState channelState;

    /** The viewer's channel state, null before the host set one. */
    @Override
    public ChannelState getChannelState() {
        return channelState;
    }

    public void setChannelState(ChannelState state) {
        channelState = state;
    }

    private final Set<Long> whitelistSids = new CopyOnWriteArraySet<>();

    /** The sids the host whitelisted; the host (here the example or a test) adds to it. */
    public Set<Long> getWhitelistSids() {
        return whitelistSids;
    }

    /** Leaving clears the current channel and the viewer's channel state. */
    @Override
    public void leaveChannel() {
        currentChannelInfo = null;
        channelState = null;
    }

    private volatile boolean gameChannel;

    @Override
    public boolean isGameChannel() {
        return gameChannel;
    }

    public void setGameChannel(boolean game) {
        gameChannel = game;
    }

    private final List<String> sentMessages = new CopyOnWriteArrayList<>();

    /** Sends the message into the current channel; the host (here the example or a test) reads what was sent. */
    @Override
    public void sendMessage(String text) {
        sentMessages.add(text);
    }

    public List<String> getSentMessages() {
        return sentMessages;
    }

    private volatile HashMap<String, String> joinExtendInfo;

    /** Joining makes the channel the current one and puts the viewer in it at once. */
    @Override
    public void joinChannel(long topSid, long subSid, String templateId, HashMap<String, String> extendInfo) {
        ChannelInfo info = new ChannelInfo();
        info.topSid = topSid;
        info.subSid = subSid;
        info.templateid = templateId;
        joinExtendInfo = extendInfo;
        currentChannelInfo = info;
        channelState = ChannelState.In_Channel;
    }

    /** The extend info of the last join, for the host (here the example or a test) to read. */
    public HashMap<String, String> getJoinExtendInfo() {
        return joinExtendInfo;
    }

    @Override
    public ChannelInfo channelInfo() {
        return currentChannelInfo;
    }

    @Override
    public void saveTemplateId(String templateId) {
        ChannelInfo info = currentChannelInfo;
        if (info != null) {
            info.templateid = templateId;
        }
    }

    @Override
    public ChannelInfo getLinkInfo() {
        return currentChannelInfo;
    }

    private volatile boolean mobileLive;

    @Override
    public boolean isMobileLive() {
        return mobileLive;
    }

    public void setMobileLive(boolean mobile) {
        mobileLive = mobile;
    }
}
