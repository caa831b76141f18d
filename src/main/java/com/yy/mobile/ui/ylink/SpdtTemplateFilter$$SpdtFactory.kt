package com.yy.mobile.ui.ylink

import com.unionyy.mobile.spdt.ISpdtFactory
import com.unionyy.mobile.spdt.SpdtRegistry
import com.unionyy.mobile.spdt.annotation.SpdtDebugMode
import com.unionyy.mobile.spdt.annotation.SpdtKeep
import com.unionyy.mobile.spdt.annotation.SpdtLocalMode
import com.unionyy.mobile.spdt.annotation.SpdtReleaseMode
import com.unionyy.mobile.spdt.annotation.SpdtTestMode

// Picks the template filter for the current build mode.
@SpdtKeep
class `SpdtTemplateFilter$$SpdtFactory` : ISpdtFactory<SpdtTemplateFilter> {
  /**
   * Local, debug and test get ChannelTemplateFilter, release gets PassThroughTemplateFilter; any
   * other mode yields null.
   */
  override fun create(): SpdtTemplateFilter? {
    val factoryClz = SpdtRegistry.currentMode().javaClass
    if (factoryClz == SpdtLocalMode::class.java) {
      return ChannelTemplateFilter()
    }
    if (factoryClz == SpdtDebugMode::class.java) {
      return ChannelTemplateFilter()
    }
    if (factoryClz == SpdtTestMode::class.java) {
      return ChannelTemplateFilter()
    }
    if (factoryClz == SpdtReleaseMode::class.java) {
      return PassThroughTemplateFilter()
    }
    return null
  }
}
