/* Stand-in for the host app: the error of a host service request when the request failed on every retry. */
package com.yymobile.core.ent;

public class MaxRetryReachError extends Exception {
    public MaxRetryReachError(String message, Throwable cause) {
        super(message, cause);
    }
}
