package com.duowan.mobile.basemedia.watchlive.template

import com.unionyy.mobile.spdt.ISpdtFactory
import com.unionyy.mobile.spdt.SpdtRegistry
import com.unionyy.mobile.spdt.annotation.SpdtKeep
import com.unionyy.mobile.spdt.annotation.SpdtReleaseMode
import com.unionyy.mobile.spdt.annotation.SpdtTestMode
import com.yy.mobile.ui.ylink.ChannelSceneStrategy
import com.yy.mobile.ui.ylink.PluginSceneStrategy

// Picks the plug-in's scene strategy for the current build mode, falling back to the default one.
@SpdtKeep
class `FindSceneStrategy$$SpdtFactory` : ISpdtFactory<FindSceneStrategy> {
  /**
   * Release and test ask the host's plug-in loader (PluginSceneStrategy); every other mode finds
   * the scene from the channel (ChannelSceneStrategy).
   */
  override fun create(): FindSceneStrategy? {
    val factoryClz = SpdtRegistry.currentMode().javaClass
    if (factoryClz == SpdtReleaseMode::class.java) {
      return PluginSceneStrategy()
    }
    if (factoryClz == SpdtTestMode::class.java) {
      return PluginSceneStrategy()
    }
    return ChannelSceneStrategy()
  }
}
