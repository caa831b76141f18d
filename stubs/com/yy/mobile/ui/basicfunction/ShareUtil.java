/* Stand-in for the host app: its share helper. splitShareUrl joins the host's share page (under the base address that
 * HostSettings names) with the sharer's uid and the channel. */
package com.yy.mobile.ui.basicfunction;

import com.yy.mobile.hostserver.HostSettings;

public final class ShareUtil {
    private ShareUtil() {
    }

    public static String splitShareUrl(long uid, long sid, long ssid, int type, String extend) {
        StringBuilder url = new StringBuilder(HostSettings.baseUrl()).append("/share/live")
                .append("?uid=").append(uid).append("&sid=").append(sid).append("&ssid=").append(ssid)
                .append("&type=").append(type);
        if (extend != null) {
            url.append("&extend=").append(extend);
        }
        return url.toString();
    }
}
