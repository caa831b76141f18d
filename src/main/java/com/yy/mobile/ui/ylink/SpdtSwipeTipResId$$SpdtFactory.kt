package com.yy.mobile.ui.ylink

import com.unionyy.mobile.spdt.ISpdtFactory
import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.annotation.SpdtKeep
import com.unionyy.mobile.spdt.annotation.SpdtReleaseMode

// Picks the swipe tip layout for the current build flavor, falling back to the default one.
@SpdtKeep
class `SpdtSwipeTipResId$$SpdtFactory` : ISpdtFactory<SpdtSwipeTipResId> {
  /**
   * Release gets the mp layout; every other flavor gets the channel room layout.
   */
  override fun create(): SpdtSwipeTipResId? {
    val factoryClz = Spdt.currentFlavor().javaClass
    if (factoryClz == SpdtReleaseMode::class.java) {
      return MpSwipeTipLayout()
    }
    return ChannelRoomSwipeTipLayout()
  }
}
