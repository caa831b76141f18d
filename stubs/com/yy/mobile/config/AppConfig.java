/* Stand-in for the host app: its app configuration; the application context is the one BasicConfig holds. */
package com.yy.mobile.config;

import android.content.Context;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return BasicConfig.getInstance().getAppContext();
    }

    public Context getContext() {
        return BasicConfig.getInstance().getAppContext();
    }
}
