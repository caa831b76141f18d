/* Stand-in for the host app: where quick tips are made. */
package com.yy.mobile.liveapi.necklace;

import android.content.Context;

public final class QuickTips {
    private QuickTips() {
    }

    public static QuickTip from(Context context) {
        return new QuickTip(context);
    }
}
