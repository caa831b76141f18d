/*
 * For the Xiaomi, main and other flavors, getProtocolClass gives TicketQueryProtocol.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.MainFlavor
import com.unionyy.mobile.spdt.annotation.OtherFlavor
import com.unionyy.mobile.spdt.annotation.XiaomiFlavor
import com.yy.mobile.ui.treasurechest.protocol.TicketQueryProtocol
import com.yymobile.core.ent.protos.IEntProtocol

@SpdtActual(flavors = [XiaomiFlavor::class,MainFlavor::class,OtherFlavor::class])
class DefaultTerminateProtocol : SpdtTerminateProtocol {
  override fun <T : IEntProtocol> getProtocolClass(): Class<T> {
    // The cast is unchecked, so T is whatever the caller infers, and the class returned is still
    // TicketQueryProtocol.
    return TicketQueryProtocol::class.java as Class<T>
  }
}
