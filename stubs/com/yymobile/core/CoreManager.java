/* Stand-in for the host app: the registry of the host's cores and services (the same one ICoreManagerBase holds). */
package com.yymobile.core;

import com.yymobile.core.basechannel.ChannelCore;
import com.yymobile.core.ent.EntProtocolCore;
import com.yymobile.core.user.IUserCore;

public class CoreManager extends ICoreManagerBase {
    private static final EntProtocolCore PROTOCOL_CORE = new EntProtocolCore();

    public static <T> T getService(Class<T> type) {
        return getCore(type);
    }

    /** The host's protocol core; the host always has one. */
    public static EntProtocolCore getProtocolCore() {
        return PROTOCOL_CORE;
    }

    public static IUserCore getUserCore() {
        return getCore(IUserCore.class);
    }

    public static ChannelCore getChannelCore() {
        return getCore(ChannelCore.class);
    }

    /** Core clients that the host calls back; the plug-in adds and removes itself. The stand-in host calls no client back. */
    public static void register(Object client) {
    }

    public static void unregister(Object client) {
    }
}
