/* Stand-in for the host app: its screen measures, from the system display metrics. */
package com.yy.mobile.util;

import android.content.res.Resources;

public class ScreenUtil {
    private static final ScreenUtil INSTANCE = new ScreenUtil();

    public static ScreenUtil getInstance() {
        return INSTANCE;
    }

    public int dip2px(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
