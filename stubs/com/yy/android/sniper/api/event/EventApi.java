/* Stand-in for the host app: the registry of the plug-ins' own buses, by plug-in name. */
package com.yy.android.sniper.api.event;

import java.util.concurrent.ConcurrentHashMap;

public final class EventApi {
    private static final ConcurrentHashMap<String, Object> PLUGIN_BUSES = new ConcurrentHashMap<>();

    private EventApi() {
    }

    public static void registerPluginBus(String name, Object bus) {
        PLUGIN_BUSES.put(name, bus);
    }

    public static Object getPluginBus(String name) {
        return PLUGIN_BUSES.get(name);
    }
}
