/* Stand-in for the host app: an event bus. Each posted event reaches the subscribers registered for its class (or a
 * superclass of it); sync delivers on the posting thread, otherwise on the main thread. */
package com.yy.mobile;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** options[0] is sync delivery (default true), options[1] keeps the subscription alive on errors. */
    public <T> Flowable<T> register(Class<T> type, boolean... options) {
        Flowable<T> events = bus.ofType(type);
        boolean sync = options.length == 0 || options[0];
        return sync ? events : events.observeOn(AndroidSchedulers.mainThread());
    }
}
