/*
 * Shared error handler for gift sends; it only logs the error message under the presenter's tag.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.yy.mobile.util.log.Logger

import io.reactivex.functions.Consumer

object GiftSendErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Logger.error(EncourageGiftPresenter.TAG, "sendGift error:${t.message}")
    }

}
