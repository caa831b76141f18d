/*
 * Main-flavor implementation that constructs a new FollowGuideModule from the given info and flag
 * on every call. It never returns null, although the signature allows it.
 */
package com.yy.mobile.ui.programinfo

import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.SpdtMainMode
import com.yy.live.module.followguide.FollowGuideInfo
import com.yy.live.module.followguide.FollowGuideModule

@SpdtActual(ori = SpdtMainMode::class)
class SpdtFollowGuideImpl : SpdtFollowGuide {

    override fun createFollowGuideModule(guideInfo: FollowGuideInfo, isFullScreen: Boolean): FollowGuideModule? {
        return FollowGuideModule(guideInfo, isFullScreen)
    }
}
