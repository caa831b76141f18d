/* Stand-in for the host app: activity helpers. */
package com.yy.mobile.util;

import android.app.Activity;
import android.content.res.Configuration;

public final class ActivityUtil {
    private ActivityUtil() {
    }

    /** The activity's configuration is landscape; false without an activity. */
    public static boolean isLandscape(Activity activity) {
        return activity != null
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
