/* Stand-in for the host app: its noble service. The viewer's noble info, the noble threshold and the noble system in
 * force are the host's, set by the example or a test; the red dot stays off. */
package com.yymobile.core.noble;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.prefs.SharedPrefs;
import com.yymobile.core.noble.bean.NobleInfoBean;

public class NobleService {
    private volatile NobleInfoBean nobleInfo;
    private volatile int nobleThreshold;
    private volatile boolean newNobleSystem;

    public NobleInfoBean getNobleInfo() {
        return nobleInfo;
    }

    public void setNobleInfo(NobleInfoBean info) {
        nobleInfo = info;
    }

    /** Types below the threshold are nobles. */
    public int getNobleThreshold() {
        return nobleThreshold;
    }

    public void setNobleThreshold(int threshold) {
        nobleThreshold = threshold;
    }

    public boolean isNewNobleSystem() {
        return newNobleSystem;
    }

    public void setNewNobleSystem(boolean isNew) {
        newNobleSystem = isNew;
    }

    public boolean shouldShowRedDot() {
        return false;
    }

    /** The pending icon effect is the held info's needPlayIconEffect. */
    public void setIconEffectPending(boolean pending) {
        NobleInfoBean info = nobleInfo;
        if (info != null) {
            info.needPlayIconEffect = pending;
        }
    }

    /** The host notes that the upgrade was shown; nothing here reads it. */
    public void setUpgradeShown(boolean shown) {
    }

    /** Clears the viewer's stored downgrade state. */
    public void clearDownGrade() {
        SharedPrefs.getInstance().putBoolean(LoginUtil.getUid() + "DownGradeStateKey", false);
    }
}
