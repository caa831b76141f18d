/* Stand-in for the host app: the paths of the configuration requests that RequestSender sends. */
package com.yymobile.core;

public class RequestConstants {
    public static final String ENCOURAGE_GIFT_INFO_REQUEST = "/config/encourageGift/info";
    public static final String ENCOURAGE_GIFT_LIST_REQUEST = "/config/encourageGift/list";
    public static final String CHAT_TIPS_CONFIG = "/config/chatTips";
}
