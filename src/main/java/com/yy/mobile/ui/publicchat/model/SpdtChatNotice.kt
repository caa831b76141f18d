/*
 * A per-flavour source of chat notices, as an observable list of strings.
 */
package com.yy.mobile.ui.publicchat.model

import com.unionyy.mobile.spdt.annotation.SpdtExpect

import io.reactivex.Observable

/**
 * 公聊公告，各渠道实现
 */
@SpdtExpect
interface SpdtChatNotice {
    fun requestNotice(): Observable<List<String>>
}
