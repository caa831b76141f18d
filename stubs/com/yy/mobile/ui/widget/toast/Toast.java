/* Stand-in for the host app: its toast, shown through Android's Toast. */
package com.yy.mobile.ui.widget.toast;

import android.content.Context;

public class Toast {
    public static android.widget.Toast makeText(Context context, int resId, int duration) {
        return android.widget.Toast.makeText(context, resId, duration);
    }

    public static android.widget.Toast makeText(Context context, CharSequence text, int duration) {
        return android.widget.Toast.makeText(context, text, duration);
    }
}
