/* Stand-in for the host app: its basic configuration, which the host (here the example or a test) sets. */
package com.yy.mobile.config;

import android.content.Context;

public class BasicConfig {
    private static final BasicConfig INSTANCE = new BasicConfig();
    private Context appContext;
    private boolean logEnabled = true;

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context context) {
        appContext = context;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
