/* Stand-in for the host app: its statistics core. Each event (id and label) is logged, as the host would report it. */
package com.yymobile.core.statistic;

import com.yy.mobile.util.log.Logger;

public class StatisticCore {
    private static final String TAG = "StatisticCore";

    public void reportEvent(String eventId, String label) {
        Logger.info(TAG, "event %s/%s", eventId, label);
    }
}
