/* Stand-in for the host app: its navigation API, which opens the host's pages. */
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

public interface NavigationUtilApi {
    /** Opens the url in the host's web page that supports its JS bridge. */
    void toJSSupportedWebView(Activity activity, String url);
}
