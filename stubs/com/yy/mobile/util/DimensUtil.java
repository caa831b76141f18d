/* Stand-in for the host app: dp to px conversion through the context's display metrics. */
package com.yy.mobile.util;

import android.content.Context;

public class DimensUtil {
    public static float dpToPx(float dp, Context context) {
        return DensityUtil.dipToPx(dp, context);
    }
}
