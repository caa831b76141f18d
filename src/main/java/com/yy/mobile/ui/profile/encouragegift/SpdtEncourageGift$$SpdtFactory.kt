/*
 * Chooses the SpdtEncourageGift implementation for the current Spdt mode: main mode gets
 * EncourageGiftInfoFetcher, test mode gets EncourageGiftListFetcher, and any other mode gets null.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.unionyy.mobile.spdt.ISpdtFactory
import com.unionyy.mobile.spdt.SpdtRegistry
import com.unionyy.mobile.spdt.annotation.SpdtKeep
import com.unionyy.mobile.spdt.annotation.SpdtMainMode
import com.unionyy.mobile.spdt.annotation.SpdtTestMode

@SpdtKeep
class `SpdtEncourageGift$$SpdtFactory` : ISpdtFactory<SpdtEncourageGift?> {
    override fun create(): SpdtEncourageGift? {
        // The classes are compared for exact equality, so a subclass of either mode falls through
        // to null.
        val clazz: Class<*> = SpdtRegistry.currentMode().javaClass
        return if (clazz == SpdtMainMode::class.java) {
            EncourageGiftInfoFetcher()
        } else if (clazz == SpdtTestMode::class.java) {
            EncourageGiftListFetcher()
        } else {
            null
        }
    }
}
