/* Stand-in for the host app: receives the error of a failed request made through submitStringRequest. */
package com.yy.mobile.http;

public interface RequestErrorListener {
    void onRequestError(RequestError error);
}
