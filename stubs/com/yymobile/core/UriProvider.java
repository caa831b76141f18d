/* Stand-in for the host app: the addresses of the servers the plug-in calls, under the base address that HostSettings names. */
package com.yymobile.core;

import com.yy.mobile.hostserver.HostSettings;

public class UriProvider {
    public static final String SHARE_DESC_URL = HostSettings.baseUrl() + "/share/desc";
    public static final String TICKET_STATUS_URL = HostSettings.baseUrl() + "/chest/ticket/status?";
    public static final String TREASURE_CHEST_INIT_VIVO = HostSettings.baseUrl() + "/chest/vivo/init?";
    public static final String TREASURE_CHEST_PRE_INIT_VIVO = HostSettings.baseUrl() + "/chest/vivo/preInit?";
    public static final String TREASURE_CHEST_INIT_XIAOMI = HostSettings.baseUrl() + "/chest/xiaomi/init?";
    public static final String TREASURE_CHEST_PRE_INIT_XIAOMI = HostSettings.baseUrl() + "/chest/xiaomi/preInit?";
    public static final String CHANNEL_TYPE_URL = HostSettings.baseUrl() + "/channel/type";
    public static final String CHAT_NOTICE_URL = HostSettings.baseUrl() + "/chat/notice";
}
