/* Stand-in for the host app: a class whose bus events are bound and unbound by its own binder. */
package com.yy.android.sniper.api.event;

public interface EventCompat {
    void onEventBind();

    void onEventUnBind();
}
