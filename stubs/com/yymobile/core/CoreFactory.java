/* Stand-in for the host app: another entry to the host's core registry. */
package com.yymobile.core;

public final class CoreFactory {
    private CoreFactory() {
    }

    public static <T> T getCore(Class<T> type) {
        return ICoreManagerBase.getCore(type);
    }
}
