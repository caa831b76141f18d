/* Stand-in for the host app: its density conversion, through the context's display metrics. */
package com.yy.mobile.util;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtil {
    public static float dipToPx(float dip, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }
}
