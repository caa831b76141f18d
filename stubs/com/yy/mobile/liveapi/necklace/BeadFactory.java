/* Stand-in for the host app: makes a bead when the necklace takes it in. */
package com.yy.mobile.liveapi.necklace;

import android.arch.lifecycle.Lifecycle;

public interface BeadFactory {
    Bead create(BeadContext beadContext, Lifecycle lifecycle, BeadsConfig beadsConfig);
}
