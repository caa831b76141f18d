/* Stand-in for the host app: its statistics of the live room's menu and gift entries (also registered as
 * IMenuStatisticCore). Each event is logged, as the host would report it. */
package com.yymobile.core.statistic;

import com.yy.mobile.util.log.Logger;

public class MenuStatistics implements IMenuStatisticCore {
    private static final String TAG = "MenuStatistics";

    public void onGiftShown() {
        Logger.info(TAG, "gift shown");
    }

    public void onGiftSent() {
        Logger.info(TAG, "gift sent");
    }

    public void reportChestClick() {
        Logger.info(TAG, "chest click");
    }

    public void reportSendClick() {
        Logger.info(TAG, "send click");
    }

    @Override
    public void reportMenuClick() {
        Logger.info(TAG, "menu click");
    }

    @Override
    public void reportMenuShow() {
        Logger.info(TAG, "menu show");
    }
}
