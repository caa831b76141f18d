/*
 * Event wrapping a list of NobleMall.MallItem. The list reference is kept rather than copied, so
 * later changes to the list are visible to receivers.
 */
package com.duowan.mobile.entlive.events;

import com.yy.live.module.noblemall.NobleMall;

import java.util.List;

public final class NobleMallListEvent {
    public final List<NobleMall.MallItem> nobleMallItems;

    public NobleMallListEvent(List<NobleMall.MallItem> nobleMallItems) {
        this.nobleMallItems = nobleMallItems;
    }
}
