/* Stand-in for the host app: its subscribe-broadcast notices. A successful subscription is logged, as the host would
 * note it. */
package com.yy.mobile.ui.subscribebroadcast;

import com.yy.mobile.util.log.Logger;

public class SubscribeNoticeManager {
    public void onSubscribeSuccess(String anchorUid) {
        Logger.info("SubscribeNoticeManager", "subscribed %s", anchorUid);
    }
}
