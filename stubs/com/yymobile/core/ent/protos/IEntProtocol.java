/* Stand-in for the host app: a protocol of the host's entertainment service, named by its max and min type. The host's protocol
 * core creates the class registered for a type and hands the packet to its onResponse(Pack). */
package com.yymobile.core.ent.protos;

import com.yy.mobile.yyprotocol.core.Uint32;

public interface IEntProtocol {
    Uint32 getMaxType();

    Uint32 getMinType();
}
