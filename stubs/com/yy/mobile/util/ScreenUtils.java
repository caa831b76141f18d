/* Stand-in for the host app: screen helpers. */
package com.yy.mobile.util;

import android.content.Context;
import android.content.res.Configuration;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** The context's configuration is landscape; false without a context. */
    public static boolean isLandscape(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
