/* Stand-in for the host app: its string helpers; a parse of a missing or malformed value gives 0 or false. */
package com.yy.mobile.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    public static int safeParseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long safeParseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static boolean safeParseBoolean(String s) {
        return s != null && Boolean.parseBoolean(s.trim());
    }
}
