/* Stand-in for the host app: its gift core. Sending a gift spends the viewer's money, so a send answers unpaid
 * (false); a test that needs an accepted send registers a gift core of its own. */
package com.yymobile.core.gift;

import io.reactivex.Observable;

public class GiftCore {
    public Observable<Boolean> sendGift(int giftId, long channelId, int num, int count) {
        return Observable.just(false);
    }
}
