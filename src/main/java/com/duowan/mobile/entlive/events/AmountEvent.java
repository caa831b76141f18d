/*
 * Immutable event carrying a single int amount, set once at construction.
 */
package com.duowan.mobile.entlive.events;

public final class AmountEvent {
    public final int amount;

    public AmountEvent(int amount) {
        this.amount = amount;
    }
}
