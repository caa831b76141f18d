/* Stand-in for the host app: a packet of the host's binary protocol (little-endian; a string is a 16-bit length and UTF-8 bytes).
 * The host's connection fills it; here the example or a test pushes the fields. */
package com.yy.mobile.yyprotocol.core;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class Pack {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public Pack push(Uint32 value) {
        long v = value.longValue();
        for (int i = 0; i < 4; i++) {
            out.write((int) (v >>> (8 * i)) & 0xFF);
        }
        return this;
    }

    public Pack push(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.write(bytes.length & 0xFF);
        out.write((bytes.length >>> 8) & 0xFF);
        out.write(bytes, 0, bytes.length);
        return this;
    }

    public byte[] toBytes() {
        return out.toByteArray();
    }
}
