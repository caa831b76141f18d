/* Stand-in for the host app: receives the body of a successful HTTP request. */
package com.yy.mobile.http;

public interface ResponseListener<T> {
    void onResponse(T response);
}
