/* Stand-in for the host app: the mobile-live core. Its state is the host's, set by the example or a test. */
package com.yymobile.core.mobilelive;

public class MobileLiveCore {
    private volatile boolean mobileLive;
    private volatile MobileLiveType mobileLiveType;

    public boolean isMobileLive() {
        return mobileLive;
    }

    public void setMobileLive(boolean mobileLive) {
        this.mobileLive = mobileLive;
    }

    public MobileLiveType getMobileLiveType() {
        return mobileLiveType;
    }

    public void setMobileLiveType(MobileLiveType type) {
        mobileLiveType = type;
    }
    private volatile boolean living;

    /** Whether the viewer is broadcasting live now. */
    public boolean isLiving() {
        return living;
    }
}
