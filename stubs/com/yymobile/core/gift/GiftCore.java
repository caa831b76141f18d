/* Stand-in for the host app: its gift core. A send answers, once per subscription, whether the host's gift service
 * accepts the viewer's sends, which the example or a test sets (accepted by default). */
package com.yymobile.core.gift;

import io.reactivex.Observable;

public class GiftCore {
    private volatile boolean sendAccepted = true;

    public void setSendAccepted(boolean accepted) {
        sendAccepted = accepted;
    }

    public Observable<Boolean> sendGift(int giftId, long channelId, int num, int count) {
        return Observable.fromCallable(() -> sendAccepted);
    }
}
