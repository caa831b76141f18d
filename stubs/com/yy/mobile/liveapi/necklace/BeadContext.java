/* Stand-in for the host app: the necklace's state shared by its beads: expanded (the default) or collapsed. */
package com.yy.mobile.liveapi.necklace;

public class BeadContext {
    private boolean expanded = true;

    public void collapse() {
        expanded = false;
    }

    public void expand() {
        expanded = true;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
