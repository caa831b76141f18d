/*
 * Lets each flavor choose which protocol class to use, with T inferred at the call site.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.unionyy.mobile.spdt.annotation.SpdtExpect
import com.yymobile.core.ent.protos.IEntProtocol

@SpdtExpect
interface SpdtTerminateProtocol {
    fun <T : IEntProtocol> getProtocolClass(): Class<T>
}
