/* Stand-in for the host app: the kinds of a mobile live. */
package com.yymobile.core.mobilelive;

public enum MobileLiveType {
    MOBILE_LIVE_TYPE_LIAN_MAI
}
