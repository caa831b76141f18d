package com.duowan.mobile.entlive.events;

/**
 * Result of sending a flower; a result code of 0 is success.
 */
public final class FlowerSendResultEvent {
    public final int resultCode;

    public FlowerSendResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }
}
