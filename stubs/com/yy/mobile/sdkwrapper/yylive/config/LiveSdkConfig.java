/* Stand-in for the host app: the live SDK's configuration. */
package com.yy.mobile.sdkwrapper.yylive.config;

public final class LiveSdkConfig {
    public static final String APP_ID = "liveplugin";

    private LiveSdkConfig() {
    }
}
