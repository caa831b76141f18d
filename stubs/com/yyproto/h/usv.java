/* Stand-in for the host app: a host helper under an obfuscated name, written from its callers, which treat cfrw as
 * "no value": true for a null or empty string. */
package com.yyproto.h;

public final class usv {
    private usv() {
    }

    public static boolean cfrw(String s) {
        return s == null || s.isEmpty();
    }
}
