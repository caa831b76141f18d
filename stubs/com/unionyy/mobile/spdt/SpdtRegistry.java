/* Stand-in for the host app: the flavour library's build mode (SpdtLocalMode, SpdtDebugMode, SpdtTestMode, SpdtReleaseMode,
 * SpdtMainMode), set by the host (the example or a test), and its resource lookup through the host's application context. */
package com.unionyy.mobile.spdt;

import com.unionyy.mobile.spdt.annotation.SpdtFlavor;
import com.unionyy.mobile.spdt.annotation.SpdtMainMode;
import com.yy.mobile.config.BasicConfig;

public final class SpdtRegistry {
    private static volatile SpdtFlavor mode = new SpdtMainMode();

    private SpdtRegistry() {
    }

    public static SpdtFlavor currentMode() {
        return mode;
    }

    /** The build mode under the name the follow-guide factory asks it by. */
    public static SpdtFlavor getCurrentFlavor() {
        return currentMode();
    }

    public static void setCurrentMode(SpdtFlavor buildMode) {
        mode = buildMode;
    }

    public static int getColor(int colorRes) {
        return BasicConfig.getInstance().getAppContext().getResources().getColor(colorRes, null);
    }
}
