/* Stand-in for the host app: another entry to the host's core registry. */
package com.yymobile.core;

public final class ComponentManager {
    private ComponentManager() {
    }

    public static <T> T getComponent(Class<T> type) {
        return ICoreManagerBase.getCore(type);
    }
}
