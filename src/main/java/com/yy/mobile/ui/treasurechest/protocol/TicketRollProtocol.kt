/*
 * Holds a protocol message whose response is unpacked as a string map into params, with push
 * packets ignored. It has the same shape as TicketQueryProtocol but uses the max type 7589.
 */
package com.yy.mobile.ui.treasurechest.protocol

import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.UnmarshalContainer
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.ent.protos.IEntProtocol

class TicketRollProtocol : IEntProtocol {

    private val params: HashMap<String, String> = HashMap()

    /**
     * Returns the map instance itself, so later responses show up through it.
     */
    fun getParams() = params

    fun onPush(pack: Pack) {

    }

    fun onResponse(pack: Pack) {
        UnmarshalContainer.unmarshalStringMap(Unpack(pack.toBytes()), params)
    }

    override fun getMaxType(): Uint32 {
        return Uint32(7589)
    }

    override fun getMinType(): Uint32 {
        return Uint32(1)
    }
}
