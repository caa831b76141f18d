package com.yy.mobile.ui.publicchat.uiv2

import com.unionyy.mobile.spdt.ISpdtFactory
import com.unionyy.mobile.spdt.annotation.SpdtKeep

@SpdtKeep
class `SpdtChatTips$$SpdtFactory` : ISpdtFactory<SpdtChatTips> {
    override fun create(): SpdtChatTips {
        // DefaultChatTips is the one implementation: every build mode gets it.
        return DefaultChatTips()
    }
}
