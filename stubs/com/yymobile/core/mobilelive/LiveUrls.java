/* Stand-in for the host app: its web and image addresses, under the base address the setting host.server.address names. */
package com.yymobile.core.mobilelive;

import com.yy.mobile.hostserver.HostSettings;

public class LiveUrls {
    private static final String BASE = HostSettings.baseUrl();

    public static final String NOBLE_CENTER_URL = BASE + "/noble/center";

    /** A noble level's badge image, by level (%d). */
    public static final String NOBLE_LEVEL_IMAGE_URL = BASE + "/noble/level/%d.png";
}
