package com.duowan.mobile.entlive.events;

/**
 * Result of sending a free gift; a result code of 0 is success.
 */
public final class SendFreeGiftWithErrorEvent {
    public final int resultCode;

    public SendFreeGiftWithErrorEvent(int resultCode) {
        this.resultCode = resultCode;
    }
}
