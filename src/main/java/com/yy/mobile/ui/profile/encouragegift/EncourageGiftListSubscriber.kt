/*
 * Unpacks the typed wrappers of the gift list response into a Flowable emitter. Only wrappers
 * whose type is ENCOURAGE_GIFT_TYPE reach GiftConfigRepository and downstream.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository.EncourageGiftInfo
import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository.EncourageGiftInfoWrapper
import com.yymobile.core.utils.TypedResponseCallback
import io.reactivex.FlowableEmitter

class EncourageGiftListSubscriber(private val emitter: FlowableEmitter<List<EncourageGiftInfo>>,
                                  dataClass: Class<EncourageGiftInfoWrapper>)
    : TypedResponseCallback<EncourageGiftInfoWrapper>(dataClass) {

    override fun onFailure(code: Int, message: String) {
        emitter.onError(Throwable(message))
    }

    override fun onSuccess(giftInfoWrapperList: List<EncourageGiftInfoWrapper>?) {
        if (giftInfoWrapperList != null) {
            // Each matching wrapper updates the repository and emits separately, so two matches
            // give two emissions and the repository keeps the last one. With no match, nothing is
            // emitted and no error is raised.
            for (item in giftInfoWrapperList) {
                if (item.type == EncourageGiftListFetcher.ENCOURAGE_GIFT_TYPE) {
                    GiftConfigRepository.updateGiftInfoList(item.data)
                    emitter.onNext(item.data)
                }
            }
        } else {
            // Only a null response counts as failure; an empty list emits nothing.
            emitter.onError(Throwable("encourage gift info is null"))
        }
    }

}
