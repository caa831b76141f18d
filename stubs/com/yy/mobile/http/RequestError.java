/* Stand-in for the host app: a failed HTTP request. */
package com.yy.mobile.http;

public class RequestError extends Exception {
    public RequestError(String message, Throwable cause) {
        super(message, cause);
    }
}
