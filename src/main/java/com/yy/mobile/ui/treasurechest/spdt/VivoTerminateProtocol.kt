/*
 * For the vivo flavor, returns TicketRollProtocol instead of the default TicketQueryProtocol.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.VivoFlavor
import com.yy.mobile.ui.treasurechest.protocol.TicketRollProtocol
import com.yymobile.core.ent.protos.IEntProtocol

@SpdtActual(flavor = VivoFlavor::class)
class VivoTerminateProtocol : SpdtTerminateProtocol {
  override fun <T : IEntProtocol> getProtocolClass(): Class<T> {
    // The cast is unchecked, and the returned class is always TicketRollProtocol.
    return TicketRollProtocol::class.java as Class<T>
  }
}
