/* Stand-in for the host app: its environment settings; the host (here the example or a test) sets which service environment runs. */
package com.yymobile.core;

public class BaseEnv {
    private static final BaseEnv INSTANCE = new BaseEnv();
    private volatile SvcSetting svcSetting = SvcSetting.Product;

    public enum SvcSetting {
        Dev, Test, Product
    }

    public static BaseEnv instance() {
        return INSTANCE;
    }

    public SvcSetting getSvcSetting() {
        return svcSetting;
    }

    public void setSvcSetting(SvcSetting setting) {
        svcSetting = setting;
    }
}
