/* Stand-in for the host app: the registry of the host's cores and services. A core is whatever instance the host (here the
 * example or a test) registered for its class; the channel cores are the host's own ChannelCoreImpl. */
package com.yymobile.core;

import com.yymobile.core.basechannel.ChannelCore;
import com.yymobile.core.basechannel.ChannelCoreImpl;
import com.yymobile.core.basechannel.ChannelLinkCore;
import com.yymobile.core.basechannel.ChannelService;
import com.yymobile.core.basechannel.IChannelLinkCore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ICoreManagerBase {
    private static final Map<Class<?>, Object> CORES = new ConcurrentHashMap<>();

    static {
        ChannelCoreImpl channel = new ChannelCoreImpl();
        CORES.put(ChannelCore.class, channel);
        CORES.put(ChannelLinkCore.class, channel);
        CORES.put(IChannelLinkCore.class, channel);
        CORES.put(ChannelService.class, channel);
    }

    /** The host's side: puts the instance that getCore and getService hand out for a class. */
    public static <T> void registerCore(Class<T> type, T instance) {
        if (instance == null) {
            CORES.remove(type);
        } else {
            CORES.put(type, instance);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCore(Class<T> type) {
        return (T) CORES.get(type);
    }

    public static IChannelLinkCore getChannelLinkCore() {
        return getCore(IChannelLinkCore.class);
    }
}
