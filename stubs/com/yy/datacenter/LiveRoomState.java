/* Stand-in for the host app: the live room's state in the host's data center. */
package com.yy.datacenter;

public class LiveRoomState {
    private final boolean interactiveExpandVisible;
    private final String playMode;

    public LiveRoomState(boolean interactiveExpandVisible) {
        this(interactiveExpandVisible, "");
    }

    public LiveRoomState(boolean interactiveExpandVisible, String playMode) {
        this.interactiveExpandVisible = interactiveExpandVisible;
        this.playMode = playMode;
    }

    public String getPlayMode() {
        return playMode;
    }

    public boolean isInteractiveExpandVisible() {
        return interactiveExpandVisible;
    }
}
