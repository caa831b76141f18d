/* Stand-in for the host app: its gift panel. Whether the panel is showing is the host's, set by the example or a test;
 * closeGiftPanel closes it. */
package com.yy.mobile.ui.gift.core;

public class GiftPanelController {
    private volatile boolean showing;

    public boolean isGiftPanelShowing() {
        return showing;
    }

    public void setGiftPanelShowing(boolean showing) {
        this.showing = showing;
    }

    public void closeGiftPanel() {
        showing = false;
    }
}
