/* Stand-in for the host app: small RxJava helpers. */
package com.yy.mobile.util;

import com.yy.mobile.util.log.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RxUtils {
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /** An error consumer that logs the error under the tag. */
    public static Consumer<Throwable> errorConsumer(final String tag) {
        return t -> Logger.error(tag, t);
    }
}
