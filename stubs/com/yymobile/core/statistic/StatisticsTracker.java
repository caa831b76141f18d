/* Stand-in for the host app: its statistics tracker; the device id (hdid) is the host's, set by the example or a test. */
package com.yymobile.core.statistic;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.util.log.Logger;

public class StatisticsTracker {
    private volatile String hdid = "";

    public String getHdid() {
        return hdid;
    }

    public void setHdid(String hdid) {
        this.hdid = hdid;
    }

    /** Reports one event (id and label) of a user; logged, as the host would report it. */
    public void reportEvent(long uid, String eventId, String label) {
        Logger.info("StatisticsTracker", "event uid=%d %s/%s", uid, eventId, label);
    }

    public void reportEventWithProperty(long uid, String eventId, String label, Property property) {
        Logger.info("StatisticsTracker", "event uid=%d %s/%s %s", uid, eventId, label, property);
    }
}
