/* Stand-in for the host app: a GET request whose body is delivered as a string. */
package com.yy.mobile.http;

public class StringRequest {
    final String url;
    final ResponseListener<String> listener;
    final ResponseErrorListener errorListener;
    volatile boolean cancelled;
    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10000, 0, 1f);

    public StringRequest(RequestManager.ResponseCache cache, String url, ResponseListener<String> listener,
                         ResponseErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Drops the answer of a request still on its way. */
    public void cancel() {
        cancelled = true;
    }

    /** Nothing is cached here, see RequestManager.ResponseCache. */
    public void setShouldCache(boolean shouldCache) {
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }
}
