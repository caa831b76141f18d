/*
 * Handles each gift-send result: a success increments this consumer's own count and passes it to
 * onSuccess, while a failure throws.
 */
package com.yy.mobile.ui.profile.encouragegift

import io.reactivex.functions.Consumer

class GiftSendConsumer(
    private var count: Int,
    private val presenter: EncourageGiftPresenter,
    private val onSuccess: (Int) -> Unit) : Consumer<Boolean> {

    override fun accept(sent: Boolean) {
        if (sent) {
            count++
            onSuccess(count)
        } else {
            throw Throwable("送礼失败")
        }
    }

}
