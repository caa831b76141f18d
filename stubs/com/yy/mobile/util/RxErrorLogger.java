/* Stand-in for the host app: its error consumers for Rx subscriptions, which log the error under a tag. */
package com.yy.mobile.util;


import io.reactivex.functions.Consumer;

public class RxErrorLogger {
    public static Consumer<Throwable> createErrorConsumer(String tag, String message) {
        return RxErrorHandler.create(tag, message);
    }
}
