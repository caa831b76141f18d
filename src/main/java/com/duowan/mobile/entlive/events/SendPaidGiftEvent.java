package com.duowan.mobile.entlive.events;

/**
 * Result of sending a paid gift; a result code of 0 is success.
 */
public final class SendPaidGiftEvent {
    public final int resultCode;
    public final int giftType;
    public final int num;

    public SendPaidGiftEvent(int resultCode, int giftType, int num) {
        this.resultCode = resultCode;
        this.giftType = giftType;
        this.num = num;
    }
}
