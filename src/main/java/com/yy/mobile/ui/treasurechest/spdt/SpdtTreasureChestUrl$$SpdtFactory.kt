package com.yy.mobile.ui.treasurechest.spdt

import com.unionyy.mobile.spdt.annotation.SpdtKeep
import com.unionyy.mobile.spdt.annotation.VivoFlavor
import com.unionyy.mobile.spdt.annotation.XiaomiFlavor
import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.ISpdtFactory

// Picks the URL implementation for the current build flavor, falling back to the default one.
@SpdtKeep
class `SpdtTreasureChestUrl$$SpdtFactory` : ISpdtFactory<SpdtTreasureChestUrl> {
  /**
   * Vivo and Xiaomi get their own URLs; every other flavor falls back to the default, so this
   * never returns null.
   */
  override fun create(): SpdtTreasureChestUrl? {
    val factoryClz = Spdt.currentFlavor().javaClass
    if (factoryClz == VivoFlavor::class.java) {
      return VivoTreasureChestUrl()
    }
    if (factoryClz == XiaomiFlavor::class.java) {
      return XiaomiTreasureChestUrl()
    }
    return DefaultTreasureChestUrl()
  }
}
