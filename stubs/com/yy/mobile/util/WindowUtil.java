/* Stand-in for the host app: its window measures, from the context's display metrics. */
package com.yy.mobile.util;

import android.content.Context;

public class WindowUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
