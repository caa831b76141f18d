/*
 * Returns the channel room swipe tip layout resource id, with no flavor restriction on its
 * binding.
 */
package com.yy.mobile.ui.ylink

import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionlive.R

@SpdtActual
class ChannelRoomSwipeTipLayout : SpdtSwipeTipResId {
    override fun layoutResId(): Int {
        return R.layout.layout_channel_room_swipe_tip
    }
}
