/* Stand-in for the host app: the bridge through which the plug-in reaches the host's APIs, the ones CoreApiManager holds.
 * getApi returns the instance the host (here the example or a test) registered for the class, or null. */
package com.yy.mobile.replugin;

import com.yy.mobile.ylink.bridge.CoreApiManager;

public final class ApiBridge {
    private ApiBridge() {
    }

    public static <T> void registerApi(Class<T> type, T api) {
        CoreApiManager.getInstance().registerApi(type, api);
    }

    public static <T> T getApi(Class<T> type) {
        return CoreApiManager.getInstance().getApi(type);
    }
}
