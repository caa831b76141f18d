/* Stand-in for the host app: the statistics SDK. uuv(Context) answers the value the host (here the example or a test) set. */
package com.yy.hiidostatis.api;

import android.content.Context;
import com.yy.mobile.util.log.Logger;

public class HiidoSDK {
    private static final HiidoSDK INSTANCE = new HiidoSDK();
    private volatile String uuv = "";

    public static HiidoSDK usw() {
        return INSTANCE;
    }

    public String uuv(Context context) {
        return uuv;
    }

    public void setUuv(String value) {
        uuv = value;
    }

    /** Reports one event (id and label) of a user; logged, as the SDK would send it. */
    public void uuc(long uid, String eventId, String label) {
        Logger.info("HiidoSDK", "event uid=%d %s/%s", uid, eventId, label);
    }
}
