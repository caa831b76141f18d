/* Stand-in for the host app: the bridge through which the plug-in reaches the host's APIs. getApi returns the instance the
 * host (here the example or a test) registered for the class, or null. */
package com.yy.mobile.replugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiBridge {
    private static final Map<Class<?>, Object> APIS = new ConcurrentHashMap<>();

    private ApiBridge() {
    }

    public static <T> void registerApi(Class<T> type, T api) {
        if (api == null) {
            APIS.remove(type);
        } else {
            APIS.put(type, api);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getApi(Class<T> type) {
        return (T) APIS.get(type);
    }
}
