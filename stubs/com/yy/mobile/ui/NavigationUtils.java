/* Stand-in for the host app: its navigation helper that opens screens. */
package com.yy.mobile.ui;

import android.content.Context;
import android.content.Intent;

public final class NavigationUtils {

    private NavigationUtils() {
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
