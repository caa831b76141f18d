/* Stand-in for the host app: dp to px conversion through the context's display metrics. */
package com.yy.mobile.util;

import android.content.Context;
import android.util.TypedValue;

public class DimensUtil {
    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
