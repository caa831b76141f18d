package com.yy.mobile.ui.publicchat.uiv2

import com.unionyy.mobile.spdt.annotation.SpdtExpect

import io.reactivex.Single

/**
 * Implemented per build mode through SpdtRegistry. loopInterval() is in seconds.
 */
@SpdtExpect
interface SpdtChatTips {
    fun fetchTipMessages(): Single<List<ChatTipsConfigRepository.HttpTipMessage>>
    fun loopInterval(): Long
    fun defaultTip(): String
}
