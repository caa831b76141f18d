/*
 * Holds a protocol message whose response body is unpacked as a string map into params, while push
 * packets are ignored. getMaxType and getMinType give the type pair 100 and 1.
 */
package com.yy.mobile.ui.treasurechest.protocol

import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.UnmarshalContainer
import com.yy.mobile.yyprotocol.core.Unpack
import com.yymobile.core.ent.protos.IEntProtocol

class TicketQueryProtocol : IEntProtocol {

    private val params: HashMap<String, String> = HashMap()

    /**
     * Returns the map instance itself, so values filled in by onResponse are visible through it.
     */
    fun getParams() = params

    fun onPush(pack: Pack) {

    }

    fun onResponse(pack: Pack) {
        // Converts the pack to bytes and unmarshals string entries from them into params.
        UnmarshalContainer.unmarshalStringMap(Unpack(pack.toBytes()), params)
    }

    override fun getMaxType(): Uint32 {
        return Uint32(100)
    }

    override fun getMinType(): Uint32 {
        return Uint32(1)
    }
}
