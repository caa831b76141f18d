/* Stand-in for the host app: its statistics core (also registered as IStatisticCore). Each event is logged, as the host
 * would report it. */
package com.yymobile.core.statistic;

import com.yy.mobile.util.log.Logger;

import java.util.Map;

public class StatisticCore implements IStatisticCore {
    private static final String TAG = "StatisticCore";

    public void reportEvent(String eventId, String label) {
        Logger.info(TAG, "event %s/%s", eventId, label);
    }

    @Override
    public void sendEventStatistic(String appId, String event, Map<String, String> params) {
        Logger.info(TAG, "event %s/%s %s", appId, event, params);
    }
}
