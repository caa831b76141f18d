/* Stand-in for the host app: one of its event buses; it works as RxBus does, with its own subscribers. */
package com.yy.mobile;

public class AppEventBus extends RxBus {
    private static final AppEventBus DEFAULT = new AppEventBus();

    public static AppEventBus getDefault() {
        return DEFAULT;
    }
}
