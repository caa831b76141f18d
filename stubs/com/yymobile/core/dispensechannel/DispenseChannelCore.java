/* Stand-in for the host app: its dispense service, which asks the server for a channel's type. The request goes to the
 * channel-type address of UriProvider; without network it fails with EntNoConnectionError, on a timeout with
 * EntTimeoutError, and when every try failed otherwise with MaxRetryReachError. An answer that is no channel-type
 * answer fails with the parse error. */
package com.yymobile.core.dispensechannel;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.util.NetworkUtils;
import com.yymobile.core.UriProvider;
import com.yymobile.core.ent.EntNoConnectionError;
import com.yymobile.core.ent.EntTimeoutError;
import com.yymobile.core.ent.MaxRetryReachError;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public final class DispenseChannelCore {

    /** The server's answer; extras carries the channel's template ("template_id") when the server knows it. */
    public static class ChannelTypeResult {
        public Map<String, Object> extras;
    }

    private DispenseChannelCore() {
    }

    public static Flowable<ChannelTypeResult> requestChannelType(long topSid, long subSid) {
        return Flowable.create(emitter -> {
            if (!NetworkUtils.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
                emitter.onError(new EntNoConnectionError("no network", null));
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("topSid", String.valueOf(topSid));
            params.put("subSid", String.valueOf(subSid));
            RequestManager.instance().submitStringRequest(UriProvider.CHANNEL_TYPE_URL, params, body -> {
                ChannelTypeResult result;
                try {
                    result = new Gson().fromJson(body, ChannelTypeResult.class);
                } catch (JsonParseException e) {
                    emitter.onError(e);
                    return;
                }
                if (result == null) {
                    emitter.onError(new JsonParseException("empty channel type answer"));
                    return;
                }
                emitter.onNext(result);
                emitter.onComplete();
            }, error -> {
                if (error.getCause() instanceof SocketTimeoutException) {
                    emitter.onError(new EntTimeoutError(error.getMessage(), error));
                } else {
                    emitter.onError(new MaxRetryReachError(error.getMessage(), error));
                }
            }, false);
        }, BackpressureStrategy.BUFFER);
    }
}
