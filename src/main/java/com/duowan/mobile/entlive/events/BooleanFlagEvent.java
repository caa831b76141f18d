/*
 * Immutable event carrying one boolean flag, fixed when constructed.
 */
package com.duowan.mobile.entlive.events;

public final class BooleanFlagEvent {
    public final boolean enabled;

    public BooleanFlagEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
