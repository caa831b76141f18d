/*
 * Supplies SpdtChatTips for SpdtTestMode: tips come from the TipsFetcher request, the loop
 * interval is 5 seconds, and the default tip is a fixed string.
 */
package com.yy.mobile.ui.publicchat.uiv2

import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.SpdtTestMode

import io.reactivex.Single

@SpdtActual(ori = SpdtTestMode::class)
class DefaultChatTips : SpdtChatTips {
    override fun fetchTipMessages(): Single<List<ChatTipsConfigRepository.HttpTipMessage>> {
        return Single.create(TipsFetcher)
    }

    override fun loopInterval(): Long {
        return 5
    }

    override fun defaultTip(): String {
        return "和我聊聊吧"
    }

    companion object ImplCompanion {
        /**
         * Only config entries of this type supply tips.
         */
        const val TIP_TYPE = 10003
    }
}
