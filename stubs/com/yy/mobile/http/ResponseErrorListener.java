/* Stand-in for the host app: receives the error of a failed request made through StringRequest. */
package com.yy.mobile.http;

public interface ResponseErrorListener {
    void onErrorResponse(RequestError error);
}
