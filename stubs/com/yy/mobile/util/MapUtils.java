/* Stand-in for the host app: its emptiness checks. */
package com.yy.mobile.util;

public class MapUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
