package com.yy.mobile.ui.publicchat.model

import com.unionyy.mobile.spdt.ISpdtFactory
import com.unionyy.mobile.spdt.annotation.SpdtKeep
import com.yy.mobile.ui.publicchat.model.notice.ChatNoticeRequester

@SpdtKeep
class `SpdtChatNotice$$SpdtFactory` : ISpdtFactory<SpdtChatNotice> {

    override fun create(): SpdtChatNotice {
        // Every flavour reads the notices from the same server.
        return ChatNoticeRequester()
    }
}
