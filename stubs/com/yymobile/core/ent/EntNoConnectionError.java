/* Stand-in for the host app: the error of a host service request when no network connection. */
package com.yymobile.core.ent;

public class EntNoConnectionError extends Exception {
    public EntNoConnectionError(String message, Throwable cause) {
        super(message, cause);
    }
}
