/* Stand-in for the host app: its fragment API, which shows the host's login dialog. */
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

public interface BaseFragmentApi {
    void showLoginDialog(Activity activity);
}
