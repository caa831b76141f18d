/* Stand-in for the host app: sends a configuration request to the host's server. The answer is {"code", "message", "data"}:
 * code 0 gives data as a list of the callback's type (null when absent), another code or a failed request
 * gives onFailure. Results arrive on the main thread. */
package com.yymobile.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.hostserver.HostSettings;
import com.yy.mobile.http.RequestManager;

import java.util.List;

public final class RequestSender {
    private static final Gson GSON = new Gson();

    private RequestSender() {
    }

    public static <T> void request(String path, TypedResponseCallback<T> callback) {
        RequestManager.instance().submitStringRequest(HostSettings.baseUrl() + path, CommonParamUtil.getDefaultParams(),
                body -> deliver(body, callback), error -> callback.onFailure(-1, error.getMessage()), false);
    }

    private static <T> void deliver(String body, TypedResponseCallback<T> callback) {
        JsonObject root;
        try {
            root = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            callback.onFailure(-1, "bad response: " + e.getMessage());
            return;
        }
        int code = root.has("code") ? root.get("code").getAsInt() : -1;
        if (code != 0) {
            callback.onFailure(code, root.has("message") ? root.get("message").getAsString() : "code " + code);
            return;
        }
        JsonElement data = root.get("data");
        List<T> list = data == null || data.isJsonNull() ? null
                : GSON.fromJson(data, TypeToken.getParameterized(List.class, callback.dataClass).getType());
        callback.onSuccess(list);
    }
}
