/* Stand-in for the host app: its program-info API, which opens a user's profile page. */
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

public interface ProgramInfoApi {
    void showProfileActivity(Activity activity, long uid, int userType, boolean isSelf);
}
