/* Stand-in for the host app: its JSON helper, on Gson. */
package com.yy.mobile.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(JsonElement json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
