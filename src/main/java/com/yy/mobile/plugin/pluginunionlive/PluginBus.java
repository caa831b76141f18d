package com.yy.mobile.plugin.pluginunionlive;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.mobile.RxBus;

/**
 * The plug-in's own event bus. It is registered with the host under the plug-in's name, where the
 * generated event binders look it up.
 */
public final class PluginBus {

    public static final String NAME = "plugin_pluginunionlive";

    private static final RxBus BUS = new RxBus();

    static {
        EventApi.registerPluginBus(NAME, BUS);
    }

    private PluginBus() {
    }

    public static RxBus get() {
        return BUS;
    }
}
