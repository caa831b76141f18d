/* Stand-in for the host app: one of its event buses; it works as RxBus does, with its own subscribers. */
package com.yy.mobile;

public class RxEventBus extends RxBus {
    private static final RxEventBus DEFAULT = new RxEventBus();

    public static RxEventBus getDefault() {
        return DEFAULT;
    }
}
