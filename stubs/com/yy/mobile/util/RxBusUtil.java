/* Stand-in for the host app: turns a request and the response event it makes the host post on its bus into a stream. */
package com.yy.mobile.util;

import com.yy.mobile.RxBus;

import io.reactivex.Completable;
import io.reactivex.Flowable;

public final class RxBusUtil {
    private RxBusUtil() {
    }

    /** The events of the type posted from the moment of subscribing; the request runs once the stream listens. */
    public static <T> Flowable<T> makeResponsive(Runnable request, Class<T> responseType) {
        return RxBus.getDefault().register(responseType).mergeWith(Completable.fromRunnable(request));
    }
}
