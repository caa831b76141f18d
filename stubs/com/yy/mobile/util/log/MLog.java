/* Stand-in for the host app: its older logger entry; it writes through Logger. */
package com.yy.mobile.util.log;

public final class MLog {
    private MLog() {
    }

    public static void info(Object tag, String msg, Object... args) {
        Logger.info(String.valueOf(tag), msg, args);
    }

    public static void debug(Object tag, String msg, Object... args) {
        Logger.debug(String.valueOf(tag), msg, args);
    }
}
