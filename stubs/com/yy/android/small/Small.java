/* Stand-in for the host app: the plug-in framework's action starter. */
package com.yy.android.small;

import android.content.Context;
import android.content.Intent;

/**
 * An action is an intent the host's other plug-ins receive; it is sent as a broadcast from the
 * given context, so any receiver registered for the action gets it.
 */
public final class Small {

    private Small() {
    }

    public static void startAction(Intent intent, Context context) {
        context.sendBroadcast(intent);
    }
}
