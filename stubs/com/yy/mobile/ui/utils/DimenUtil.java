/* Stand-in for the host app: its dimension conversion, through the context's display metrics. */
package com.yy.mobile.ui.utils;

import android.content.Context;

public class DimenUtil {
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
