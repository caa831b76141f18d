/* Stand-in for the host app: the login state, which the host (here the example or a test) sets. */
package com.yy.mobile.bizmodel.login;

public final class LoginUtil {
    private static volatile long uid;

    private LoginUtil() {
    }

    /** The logged-in user's uid, 0 when nobody is logged in. */
    public static long getUid() {
        return uid;
    }

    public static boolean isLogined() {
        return uid != 0;
    }

    public static void setUid(long loggedInUid) {
        uid = loggedInUid;
    }

    /** The host copies its login into the union login; here one login state serves both, so nothing is copied. */
    public static void synchronizeUnionLoginState() {
    }

    /** Shows the host's login dialog over the activity, through the host's fragment API. */
    public static void showLoginDialog(android.content.Context context) {
        com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi api = com.yy.mobile.ylink.bridge.CoreApiManager.getInstance()
                .getApi(com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi.class);
        if (api != null && context instanceof android.app.Activity) {
            api.showLoginDialog((android.app.Activity) context);
        }
    }
}
