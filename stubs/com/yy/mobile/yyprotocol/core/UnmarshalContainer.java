/* Stand-in for the host app: reads containers from a packet; a map is a 32-bit count followed by key and value strings. */
package com.yy.mobile.yyprotocol.core;

import java.util.Map;

public final class UnmarshalContainer {
    private UnmarshalContainer() {
    }

    public static void unmarshalStringMap(Unpack unpack, Map<String, String> out) {
        long count = unpack.popUint32().longValue();
        for (long i = 0; i < count; i++) {
            String key = unpack.popString();
            out.put(key, unpack.popString());
        }
    }
}
