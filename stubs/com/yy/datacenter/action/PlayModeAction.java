/* Stand-in for the host app: the action that sets the live room's play mode (empty clears it). */
package com.yy.datacenter.action;

import com.yy.mobile.model.Action;

public class PlayModeAction implements Action {
    private final String playMode;

    public PlayModeAction(String playMode) {
        this.playMode = playMode;
    }

    public String getPlayMode() {
        return playMode;
    }
}
