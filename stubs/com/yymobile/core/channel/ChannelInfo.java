/* Stand-in for the host app: the info of a channel (top channel sid and sub channel ssid). */
package com.yymobile.core.channel;

public class ChannelInfo {
    public long topSid;
    public long subSid;
    /** The channel's template id, null while unknown. */
    public String templateid;
}
