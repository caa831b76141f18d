/* Stand-in for the host app: one of its event buses; it works as RxBus does, with its own subscribers. */
package com.yy.mobile;

public class EventCenter extends RxBus {
    private static final EventCenter DEFAULT = new EventCenter();

    public static EventCenter getDefault() {
        return DEFAULT;
    }
}
