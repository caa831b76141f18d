/* Stand-in for the host app: the store action telling the roll chances and seconds left. */
package com.yy.mobile.plugin.homeapi.action;

import com.yy.mobile.model.StoreAction;

public class RollCountAction implements StoreAction {
    private final boolean valid;
    private final int remainingTimes;
    private final int remainingSeconds;

    public RollCountAction(boolean valid, int remainingTimes, int remainingSeconds) {
        this.valid = valid;
        this.remainingTimes = remainingTimes;
        this.remainingSeconds = remainingSeconds;
    }

    public boolean isValid() {
        return valid;
    }

    public int getRemainingTimes() {
        return remainingTimes;
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    @Override
    public String toString() {
        return "RollCountAction{valid=" + valid + ", remainingTimes=" + remainingTimes + ", remainingSeconds=" + remainingSeconds + "}";
    }
}
