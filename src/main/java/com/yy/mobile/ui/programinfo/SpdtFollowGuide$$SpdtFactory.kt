/*
 * Chooses the SpdtFollowGuide implementation for the current flavor. Main mode gets a new
 * SpdtFollowGuideImpl on each call; any other flavor gets null.
 */
package com.yy.mobile.ui.programinfo

import com.unionyy.mobile.spdt.ISpdtFactory
import com.unionyy.mobile.spdt.SpdtRegistry
import com.unionyy.mobile.spdt.annotation.SpdtKeep
import com.unionyy.mobile.spdt.annotation.SpdtMainMode

@SpdtKeep
class `SpdtFollowGuide$$SpdtFactory` : ISpdtFactory<SpdtFollowGuide> {

    override fun create(): SpdtFollowGuide? {
        return when (SpdtRegistry.getCurrentFlavor().javaClass) {
            SpdtMainMode::class.java -> SpdtFollowGuideImpl()
            else -> null
        }
    }
}
