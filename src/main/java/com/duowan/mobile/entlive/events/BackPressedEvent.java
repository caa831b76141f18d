package com.duowan.mobile.entlive.events;

/**
 * Posted on the plug-in bus when the live room's presenter did not handle a back press.
 */
public final class BackPressedEvent {
    public final boolean pressed;

    public BackPressedEvent(boolean pressed) {
        this.pressed = pressed;
    }
}
