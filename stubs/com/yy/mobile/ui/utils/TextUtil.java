/* Stand-in for the host app: its text helpers. */
package com.yy.mobile.ui.utils;

public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
