package com.yy.mobile.ui.publicchat.uiv2

import com.unionyy.mobile.spdt.ISpdtFactory
import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.annotation.SpdtKeep
import com.unionyy.mobile.spdt.annotation.SpdtTestMode

@SpdtKeep
class `SpdtChatTips$$SpdtFactory` : ISpdtFactory<SpdtChatTips?> {
    override fun create(): SpdtChatTips? {
        // Only test mode has an implementation; every other flavour gets none.
        return when (Spdt.currentFlavor().javaClass) {
            SpdtTestMode::class.java -> DefaultChatTips()
            else -> null
        }
    }
}
