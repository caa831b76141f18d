/*
 * Single source of tip messages: each subscription sends a CHAT_TIPS_CONFIG request, and
 * TipsConfigCallback completes that subscriber's emitter with the matching list or an error.
 */
package com.yy.mobile.ui.publicchat.uiv2

import com.yymobile.core.RequestConstants
import com.yymobile.core.utils.RequestSender

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

object TipsFetcher : SingleOnSubscribe<List<ChatTipsConfigRepository.HttpTipMessage>> {
    override fun subscribe(emitter: SingleEmitter<List<ChatTipsConfigRepository.HttpTipMessage>>) {
        RequestSender.request(RequestConstants.CHAT_TIPS_CONFIG, TipsConfigCallback(emitter, ChatTipsConfigRepository.HttpTipMessageWrapper::class.java))
    }
}
