/*
 * Maps the current flavor to a group implementation. Xiaomi gets GroupJoinSvcGroup, while main,
 * other and vivo get NoopSvcGroup.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.unionyy.mobile.spdt.annotation.SpdtKeep
import com.unionyy.mobile.spdt.annotation.MainFlavor
import com.unionyy.mobile.spdt.annotation.OtherFlavor
import com.unionyy.mobile.spdt.annotation.VivoFlavor
import com.unionyy.mobile.spdt.annotation.XiaomiFlavor
import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.ISpdtFactory

// Picks the group implementation for the current build flavor.
@SpdtKeep
class `SpdtSvcGroup$$SpdtFactory` : ISpdtFactory<SpdtSvcGroup> {
  override fun create(): SpdtSvcGroup? {
    // The match is on the exact runtime class, so a subclass of a listed flavor matches none of
    // these checks.
    val factoryClz = Spdt.currentFlavor().javaClass
    if (factoryClz == MainFlavor::class.java) {
      return NoopSvcGroup()
    }
    if (factoryClz == OtherFlavor::class.java) {
      return NoopSvcGroup()
    }
    if (factoryClz == VivoFlavor::class.java) {
      return NoopSvcGroup()
    }
    if (factoryClz == XiaomiFlavor::class.java) {
      return GroupJoinSvcGroup()
    }
    // Any flavor not listed yields null, so callers of create must handle a missing group.
    return null
  }
}
