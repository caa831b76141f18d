package com.yy.mobile.ui.profile.encouragegift

import com.unionyy.mobile.spdt.SpdtFactory
import com.unionyy.mobile.spdt.SpdtRegistry
import com.unionyy.mobile.spdt.annotation.SpdtKeep
import com.unionyy.mobile.spdt.annotation.SpdtProductMode
import com.unionyy.mobile.spdt.annotation.SpdtTestMode

@SpdtKeep
class `SpdtEncourageGift$$SpdtFactory` : SpdtFactory<SpdtEncourageGift?> {
    override fun create(): SpdtEncourageGift? {
        // Compared by exact class, so a subclass of either mode falls through to null.
        val clazz: Class<*> = SpdtRegistry.currentMode().javaClass
        return if (clazz == SpdtProductMode::class.java) {
            // Product mode gets the fetcher, test mode the list fetcher, and any other mode no
            // implementation.
            EncourageGiftInfoFetcher()
        } else if (clazz == SpdtTestMode::class.java) {
            EncourageGiftListFetcher()
        } else {
            null
        }
    }
}
