/*
 * Bridges a typed request callback to a Flowable emitter. A failure becomes onError carrying the
 * server message. A non-null list is stored in GiftConfigRepository and then emitted.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository.EncourageGiftInfo
import com.yymobile.core.utils.TypedResponseCallback
import io.reactivex.FlowableEmitter

class EncourageGiftInfoSubscriber(private val emitter: FlowableEmitter<List<EncourageGiftInfo>>,
                                  dataClass: Class<EncourageGiftInfo>)
    : TypedResponseCallback<EncourageGiftInfo>(dataClass) {

    override fun onFailure(code: Int, message: String) {
        emitter.onError(Throwable(message))
    }

    override fun onSuccess(giftInfoList: List<EncourageGiftInfo>?) {
        if (giftInfoList != null) {
            // The repository is updated before onNext, so code that reacts to the emission and
            // reads GiftConfigRepository already sees this list.
            GiftConfigRepository.updateGiftInfoList(giftInfoList)
            emitter.onNext(giftInfoList)
        } else {
            // A null list is treated as a failure and ends the stream with an error.
            emitter.onError(Throwable("encourage gift info is null"))
        }
    }
}
