/* Stand-in for the host app: the event-binding library's proxy. It subscribes a target to bus events and forwards each event to projectEventConsume. */
package com.yy.android.sniper.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class EventProxy<T> implements EventBinder<T> {
    protected final AtomicBoolean invoke = new AtomicBoolean(false);
    protected T target;
    protected final List<Disposable> mSniperDisposableList = new ArrayList<>();
    protected final Consumer<Object> mProjectConsumer = event -> projectEventConsume(event);
    protected final Consumer<Object> mPluginConsumer = event -> pluginEventConsume(event);

    public abstract void projectEventConsume(Object event);

    /** Events from the plug-in's own bus; a binder that listens there overrides this. */
    public void pluginEventConsume(Object event) {
        projectEventConsume(event);
    }

    @Override
    public void unBindEvent() {
        if (invoke.compareAndSet(true, false)) {
            for (Disposable d : mSniperDisposableList) {
                d.dispose();
            }
            mSniperDisposableList.clear();
        }
    }
}
