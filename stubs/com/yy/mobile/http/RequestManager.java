/* Stand-in for the host app: its HTTP client. Requests run on a worker thread with the request's timeout and retries;
 * results are delivered on the main thread. */
package com.yy.mobile.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final ResponseCache cache = new ResponseCache();

    /** The host's response cache, handed to each request; nothing is cached here. */
    public static class ResponseCache {
    }

    public static RequestManager instance() {
        return INSTANCE;
    }

    public ResponseCache getCache() {
        return cache;
    }

    public static String appendParams(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> e : params.entrySet()) {
            char last = sb.length() == 0 ? '?' : sb.charAt(sb.length() - 1);
            if (sb.indexOf("?") < 0) {
                sb.append('?');
            } else if (last != '?' && last != '&') {
                sb.append('&');
            }
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    public void submitRequest(StringRequest request) {
        worker.execute(() -> {
            try {
                String body = get(request.url, request.retryPolicy);
                deliver(() -> {
                    if (!request.cancelled) {
                        request.listener.onResponse(body);
                    }
                });
            } catch (IOException e) {
                RequestError error = new RequestError(e.toString(), e);
                deliver(() -> {
                    if (!request.cancelled) {
                        request.errorListener.onErrorResponse(error);
                    }
                });
            }
        });
    }

    public void submitStringRequest(String url, Map<String, String> params, ResponseListener<String> listener,
                                    RequestErrorListener errorListener, boolean shouldCache) {
        StringRequest request = new StringRequest(cache, appendParams(url, params), listener, errorListener::onRequestError);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        submitRequest(request);
    }

    private static void deliver(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static String get(String url, DefaultRetryPolicy policy) throws IOException {
        IOException last = null;
        int timeout = policy.getTimeoutMs();
        for (int attempt = 0; attempt <= policy.getMaxRetries(); attempt++) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(timeout);
                c.setReadTimeout(timeout);
                int status = c.getResponseCode();
                if (status / 100 != 2) {
                    throw new IOException("HTTP " + status + " for " + url);
                }
                try (InputStream in = c.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    in.transferTo(out);
                    return out.toString(StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                last = e;
                timeout = (int) (timeout * policy.getBackoffMultiplier());
            }
        }
        throw last;
    }
}
