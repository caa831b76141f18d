/* Stand-in for the host app: a binder that subscribes a target to its bus events. */
package com.yy.android.sniper.api.event;

public interface EventBinder<T> {
    void bindEvent(T target);

    void unBindEvent();
}
