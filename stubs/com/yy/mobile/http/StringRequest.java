/* Stand-in for the host app: a GET request whose body is delivered as a string. */
package com.yy.mobile.http;

public class StringRequest {
    final RequestManager.ResponseCache cache;
    final String url;
    final ResponseListener<String> listener;
    final ResponseErrorListener errorListener;
    boolean shouldCache;
    volatile boolean cancelled;
    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10000, 0, 1f);

    public StringRequest(RequestManager.ResponseCache cache, String url, ResponseListener<String> listener,
                         ResponseErrorListener errorListener) {
        this.cache = cache;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public String getUrl() {
        return url;
    }

    /** Drops the answer of a request still on its way. */
    public void cancel() {
        cancelled = true;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }
}
