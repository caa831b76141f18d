/*
 * Immutable event holding one boolean active state, set at construction.
 */
package com.duowan.mobile.entlive.events;

public final class ToggleEvent {
    public final boolean active;

    public ToggleEvent(boolean active) {
        this.active = active;
    }
}
