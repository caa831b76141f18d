/* Stand-in for the host app: its gift window core. The gift button's bounds on screen are the host's; null until known. */
package com.yy.mobile.ui.gift.core;

import android.graphics.Rect;

public class GiftWindowCore {
    private volatile Rect giftIconRect;

    public Rect getGiftIconRect() {
        return giftIconRect;
    }
}
