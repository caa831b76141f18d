/*
 * Supplies encourage-gift data in the main flavor. getGiftInfoFlow wraps an
 * ENCOURAGE_GIFT_INFO_REQUEST in a Flowable and passes its emitter to EncourageGiftInfoSubscriber,
 * which emits the parsed list or an error.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.SpdtMainMode
import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository.EncourageGiftInfo
import com.yymobile.core.RequestConstants
import com.yymobile.core.utils.RequestSender
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe

@SpdtActual(ori = SpdtMainMode::class)
class EncourageGiftInfoFetcher : SpdtEncourageGift {

    override fun getRefreshIntervalSeconds() = 8L

    override fun getGiftInfoFlow(): Flowable<List<EncourageGiftInfo>> {
        return Flowable.create(
                FlowableOnSubscribe<List<EncourageGiftInfo>> {
                    // The request is sent inside the subscribe callback, so each new subscription
                    // sends its own request, and BUFFER queues emitted lists until downstream asks
                    // for them.
                    RequestSender.request(RequestConstants.ENCOURAGE_GIFT_INFO_REQUEST, EncourageGiftInfoSubscriber(
                            it, EncourageGiftInfo::class.java))
                },
                BackpressureStrategy.BUFFER
        )
    }
}
