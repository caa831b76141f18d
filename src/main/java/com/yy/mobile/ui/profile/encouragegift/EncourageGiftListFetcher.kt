/*
 * Supplies encourage-gift data in the test flavor. Each subscription to getGiftInfoFlow sends an
 * ENCOURAGE_GIFT_LIST_REQUEST parsed as typed wrappers. EncourageGiftListSubscriber keeps only the
 * wrappers of ENCOURAGE_GIFT_TYPE. The refresh interval here is 5 seconds rather than the main
 * fetcher's 8.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.SpdtTestMode
import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository.EncourageGiftInfo
import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository.EncourageGiftInfoWrapper
import com.yymobile.core.RequestConstants
import com.yymobile.core.utils.RequestSender
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe

@SpdtActual(ori = SpdtTestMode::class)
class EncourageGiftListFetcher : SpdtEncourageGift {

    companion object {
        /**
         * Wrapper type code whose data list is kept; EncourageGiftListSubscriber skips wrappers of
         * every other type.
         */
        const val ENCOURAGE_GIFT_TYPE = 10004
    }

    override fun getRefreshIntervalSeconds() = 5L

    override fun getGiftInfoFlow(): Flowable<List<EncourageGiftInfo>> {
        return Flowable.create(
                FlowableOnSubscribe<List<EncourageGiftInfo>> {
                    // The response is parsed as EncourageGiftInfoWrapper, because here gift lists
                    // are nested inside typed wrappers.
                    RequestSender.request(RequestConstants.ENCOURAGE_GIFT_LIST_REQUEST, EncourageGiftListSubscriber(it, EncourageGiftInfoWrapper::class.java))
                },
                BackpressureStrategy.BUFFER
        )
    }
}
