/* Stand-in for the host app: the kinds library's store of the value each experiment key was given; the host (here a test) puts them. */
package com.duowan.mobile.main.kinds;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KindStorage {
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    /** The stored value, or null when none is stored for the key. */
    public String getString(String key) {
        return values.get(key);
    }
}
