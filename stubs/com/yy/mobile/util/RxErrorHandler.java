/* Stand-in for the host app: its error consumers for Rx subscriptions, which log the error under a tag. */
package com.yy.mobile.util;

import com.yy.mobile.util.log.Logger;

import io.reactivex.functions.Consumer;

public class RxErrorHandler {
    public static Consumer<Throwable> errorConsumer(String tag) {
        return RxUtils.errorConsumer(tag);
    }

    public static Consumer<Throwable> create(String tag, String message) {
        return t -> Logger.error(tag, message + ": " + t);
    }
}
