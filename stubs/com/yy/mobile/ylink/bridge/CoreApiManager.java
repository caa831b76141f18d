/* Stand-in for the host app: the registry of the APIs the host offers its plug-ins. An API is whatever instance the host
 * (here the example or a test) registered for its class. */
package com.yy.mobile.ylink.bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CoreApiManager {
    private static final CoreApiManager INSTANCE = new CoreApiManager();
    private final Map<Class<?>, Object> apis = new ConcurrentHashMap<>();

    private CoreApiManager() {
    }

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    public <T> void registerApi(Class<T> type, T api) {
        if (api == null) {
            apis.remove(type);
        } else {
            apis.put(type, api);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getApi(Class<T> type) {
        return (T) apis.get(type);
    }
}
