/* Stand-in for the host app: its navigation to a user's profile, which starts the host's profile screen for the uid. */
package com.yy.mobile.ui.basicfunction;

import android.app.Activity;
import android.content.Intent;

public final class BasicFunctionNavigator {
    public static final String ACTION_PROFILE = "com.yy.mobile.action.PROFILE";
    public static final String EXTRA_UID = "uid";

    private BasicFunctionNavigator() {
    }

    public static void openProfile(Activity owner, long uid) {
        if (owner != null) {
            owner.startActivity(new Intent(ACTION_PROFILE).putExtra(EXTRA_UID, uid));
        }
    }
}
