/* Stand-in for the host app: tells whether an activity is one of the host's channel activities. */
package com.yy.mobile.sdkwrapper.flowmanagement.base.util;

import android.app.Activity;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The host names its channel activity classes; the example or a test registers them.
 */
public final class ChannelActivityUtils {

    private static final Set<Class<? extends Activity>> CHANNEL_ACTIVITIES = new CopyOnWriteArraySet<>();

    private ChannelActivityUtils() {
    }

    public static void registerChannelActivity(Class<? extends Activity> cls) {
        CHANNEL_ACTIVITIES.add(cls);
    }

    public static boolean isChannelActivity(Activity activity) {
        return activity != null && CHANNEL_ACTIVITIES.contains(activity.getClass());
    }
}
