/* Stand-in for the host app: the flavour library's resource lookup, through the host's application context. */
package com.unionyy.mobile.spdt;

import com.yy.mobile.config.BasicConfig;

public final class SpdtRegistry {
    private SpdtRegistry() {
    }

    public static int getColor(int colorRes) {
        return BasicConfig.getInstance().getAppContext().getResources().getColor(colorRes, null);
    }
}
