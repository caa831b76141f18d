/* Stand-in for the host app: a logger bound to one tag whose messages are built only when logged. */
package com.yy.mobile.util.log;

import kotlin.jvm.functions.Function0;

public class TagLogger {

    private final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public void info(Function0<String> message) {
        Logger.info(tag, message.invoke());
    }

    public void warn(Function0<String> message) {
        Logger.warn(tag, message.invoke());
    }
}
