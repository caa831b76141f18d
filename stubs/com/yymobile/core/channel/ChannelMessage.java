/* Stand-in for the host app: a public-chat message of the current channel (sender, text, tail tags, medals). */
package com.yymobile.core.channel;

import android.text.Spannable;

import com.yymobile.core.medal.MedalBaseEntry;

import java.util.HashMap;
import java.util.Map;

public class ChannelMessage {
    public enum ChannelMsgType {
        NOTICE_MESSAGE_TYPE
    }

    public ChannelMsgType channelMessageType;
    public long uid;
    public long sid;
    public String nickname;
    public String text;
    public int nobleLevel;
    public int vulgarLevel;
    /** The text as shown, built by the plug-in's parser. */
    public Spannable spannable;
    public Map<String, Object> tailMap = new HashMap<>();
    /** Medals of the sender, by medal group and medal key. */
    public Map<String, HashMap<String, MedalBaseEntry>> medalEntryList = new HashMap<>();
}
