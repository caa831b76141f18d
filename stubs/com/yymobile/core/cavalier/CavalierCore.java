/* Stand-in for the host app: the knight (cavalier) core; it gives the image-cache key of a medal that the host put. */
package com.yymobile.core.cavalier;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CavalierCore {
    private final Map<String, String> cacheKeys = new ConcurrentHashMap<>();

    public String getMedalCacheKey(int priorityId, TaskProtocol.MEDAL_TYPE type) {
        return cacheKeys.get(type + ":" + priorityId);
    }

    public void putMedalCacheKey(int priorityId, TaskProtocol.MEDAL_TYPE type, String cacheKey) {
        cacheKeys.put(type + ":" + priorityId, cacheKey);
    }
}
