/* Stand-in for the host app: tells the host's listeners (its main screens) which channel link is current. */
package com.yy.mobile.notify;

import com.yymobile.core.channel.ChannelInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LinkNotifier {

    public interface LinkListener {
        void onLink(ChannelInfo linkInfo);
    }

    private static final List<LinkListener> LISTENERS = new CopyOnWriteArrayList<>();

    private LinkNotifier() {
    }

    /** The host's side: a screen that wants to hear of the current link. */
    public static void addListener(LinkListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(LinkListener listener) {
        LISTENERS.remove(listener);
    }

    public static void notifyLink(ChannelInfo linkInfo) {
        for (LinkListener listener : LISTENERS) {
            listener.onLink(linkInfo);
        }
    }
}
