/* Stand-in for the host app: the host's medal image cache, by cache key. */
package com.yymobile.core.cavalier;

import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TaskCoreProxy {
    private static final TaskCoreProxy INSTANCE = new TaskCoreProxy();
    private final Map<String, Drawable> drawables = new ConcurrentHashMap<>();

    public static TaskCoreProxy getInstance() {
        return INSTANCE;
    }

    public Drawable getMedalDrawable(String cacheKey) {
        return drawables.get(cacheKey);
    }

    public void putMedalDrawable(String cacheKey, Drawable drawable) {
        drawables.put(cacheKey, drawable);
    }
}
