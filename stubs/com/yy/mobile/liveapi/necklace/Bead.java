/* Stand-in for the host app: a bead of the necklace bar. The necklace makes its view with createView (null: a bead
 * without a view of its own) and calls the hooks below as it places, shows and removes the bead. */
package com.yy.mobile.liveapi.necklace;

import android.view.View;

public abstract class Bead {
    private final BeadContext beadContext;

    public Bead(BeadContext beadContext) {
        this.beadContext = beadContext;
    }

    public BeadContext getBeadContext() {
        return beadContext;
    }

    public View createView() {
        return null;
    }

    public void onViewCreated(View view) {
    }

    public void onAttached() {
    }

    public void onDetached() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onPositionChanged(boolean visible, int position) {
    }
}
