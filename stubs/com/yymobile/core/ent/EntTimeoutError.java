/* Stand-in for the host app: the error of a host service request when the request timed out. */
package com.yymobile.core.ent;

public class EntTimeoutError extends Exception {
    public EntTimeoutError(String message, Throwable cause) {
        super(message, cause);
    }
}
