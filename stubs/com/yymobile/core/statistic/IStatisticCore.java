/* Stand-in for the host app: its statistics core, which sends an event of an app id with its arguments. The host (here the
 * example or a test) registers the instance. */
package com.yymobile.core.statistic;

import java.util.Map;

public interface IStatisticCore {
    void sendEventStatistic(String appId, String event, Map<String, String> params);

    /** Sends an event (id and label) of a user; the host's own instance logs it. */
    default void sendEvent(long uid, String eventId, String label) {
        com.yy.mobile.util.log.Logger.info("IStatisticCore", "event %s/%s of %d", eventId, label, uid);
    }
}
