/* Stand-in for the host app: its logger. Messages are formatted with String.format when arguments are given and go to android.util.Log. */
package com.yy.mobile.util.log;

import android.util.Log;

public final class Logger {
    /**
     * Debug is fixed at true in this stub and has no setter, so debug messages are always logged
     * and isDebug always returns true.
     */
    private static volatile boolean debug = true;

    private Logger() {
    }

    static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void debug(String tag, String msg, Object... args) {
        if (debug) {
            Log.d(tag, format(msg, args));
        }
    }

    public static void info(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void warn(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public static void error(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    public static void error(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }
}
