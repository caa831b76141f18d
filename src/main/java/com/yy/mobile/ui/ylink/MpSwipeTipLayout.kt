/*
 * In the release flavor, supplies the mp variant of the channel room swipe tip layout as the
 * SpdtSwipeTipResId.
 */
package com.yy.mobile.ui.ylink

import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.SpdtReleaseMode
import com.yy.mobile.plugin.pluginunionlive.R

@SpdtActual(flavors = [SpdtReleaseMode::class])
class MpSwipeTipLayout : SpdtSwipeTipResId {
    override fun layoutResId(): Int {
        return R.layout.layout_channel_room_swipe_tip_mp
    }
}
