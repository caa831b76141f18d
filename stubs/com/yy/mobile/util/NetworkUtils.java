/* Stand-in for the host app: the host's network state queries. */
package com.yy.mobile.util;

import android.content.Context;

/**
 * The network state is the host's; the example or a test sets it through the setters.
 */
public class NetworkUtils {

    private static volatile boolean networkAvailable = true;
    private static volatile boolean mobile = false;

    public static void setNetworkAvailable(boolean available) {
        networkAvailable = available;
    }

    public static void setMobile(boolean isMobile) {
        mobile = isMobile;
    }

    public static boolean isNetworkAvailable(Context context) {
        return networkAvailable;
    }

    public static boolean isMobile(Context context) {
        return networkAvailable && mobile;
    }
}
