/* Stand-in for the host app: the names the viewer gave other users, which the example or a test sets; "" for a user
 * without one. */
package com.yy.mobile.liveapi.user;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NickNameManager {
    private final Map<Long, String> displayNames = new ConcurrentHashMap<>();

    public void setDisplayName(long uid, String name) {
        displayNames.put(uid, name);
    }

    public String getDisplayName(long uid) {
        String name = displayNames.get(uid);
        return name != null ? name : "";
    }
}
