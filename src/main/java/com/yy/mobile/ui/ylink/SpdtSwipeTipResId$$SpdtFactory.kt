package com.yy.mobile.ui.ylink

import com.unionyy.mobile.spdt.ISpdtFactory
import com.unionyy.mobile.spdt.SpdtRegistry
import com.unionyy.mobile.spdt.annotation.SpdtKeep
import com.unionyy.mobile.spdt.annotation.SpdtReleaseMode

// Picks the swipe tip layout for the current build mode, falling back to the default one.
@SpdtKeep
class `SpdtSwipeTipResId$$SpdtFactory` : ISpdtFactory<SpdtSwipeTipResId> {
  /**
   * Release gets the mp layout; every other mode gets the channel room layout.
   */
  override fun create(): SpdtSwipeTipResId? {
    val factoryClz = SpdtRegistry.currentMode().javaClass
    if (factoryClz == SpdtReleaseMode::class.java) {
      return MpSwipeTipLayout()
    }
    return ChannelRoomSwipeTipLayout()
  }
}
