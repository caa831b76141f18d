/* Stand-in for the host app: its profile core. It holds the profiles the example or a test puts, and answers
 * requestProfile later on the main thread by posting RequestProfileEvent on the host's bus for a profile it holds. */
package com.yymobile.core.profile;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.EventCenter;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserProfileCore {
    private final Map<Long, EntUserInfo> profiles = new ConcurrentHashMap<>();
    private final Handler replies = new Handler(Looper.getMainLooper());

    public void putProfile(EntUserInfo info) {
        profiles.put(info.uid, info);
    }

    public EntUserInfo getCacheProfile(long uid) {
        return profiles.get(uid);
    }

    public void requestProfile(long uid) {
        final EntUserInfo info = profiles.get(uid);
        if (info != null) {
            replies.post(() -> EventCenter.getDefault().post(new RequestProfileEvent(info)));
        }
    }
}
