/* Stand-in for the host app: the action that shows or hides the live room's interactive bar. */
package com.yy.datacenter.action;

import com.yy.mobile.model.Action;

public class InteractiveExpandVisibleAction implements Action {
    private final boolean visible;

    public InteractiveExpandVisibleAction(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
