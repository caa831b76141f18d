/*
 * Maps the current flavor to a protocol chooser. Vivo gets VivoTerminateProtocol, which uses
 * TicketRollProtocol. Xiaomi, main and other get DefaultTerminateProtocol, which uses
 * TicketQueryProtocol.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.unionyy.mobile.spdt.annotation.SpdtKeep
import com.unionyy.mobile.spdt.annotation.MainFlavor
import com.unionyy.mobile.spdt.annotation.OtherFlavor
import com.unionyy.mobile.spdt.annotation.VivoFlavor
import com.unionyy.mobile.spdt.annotation.XiaomiFlavor
import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.ISpdtFactory

// Picks the protocol implementation for the current build flavor.
@SpdtKeep
class `SpdtTerminateProtocol$$SpdtFactory` : ISpdtFactory<SpdtTerminateProtocol> {
  override fun create(): SpdtTerminateProtocol? {
    // The comparison is by exact runtime class, not by subtype.
    val factoryClz = Spdt.currentFlavor().javaClass
    if (factoryClz == XiaomiFlavor::class.java) {
      return DefaultTerminateProtocol()
    }
    if (factoryClz == MainFlavor::class.java) {
      return DefaultTerminateProtocol()
    }
    if (factoryClz == OtherFlavor::class.java) {
      return DefaultTerminateProtocol()
    }
    if (factoryClz == VivoFlavor::class.java) {
      return VivoTerminateProtocol()
    }
    // Any flavor not listed gets null, and the caller must handle it.
    return null
  }
}
