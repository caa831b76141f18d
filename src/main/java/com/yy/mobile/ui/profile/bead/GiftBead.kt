/*
 * A necklace bead holding a GiftBeadHost. Its nested Factory keeps the host and builds each bead
 * from it and the bead context; the lifecycle and beads config go unused.
 */
package com.yy.mobile.ui.profile.bead

import android.arch.lifecycle.Lifecycle

import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadContext
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.ui.profile.host.GiftBeadHost

class GiftBead(val host: GiftBeadHost, beadContext: BeadContext) : Bead(beadContext) {

    class Factory(private val host: GiftBeadHost) : BeadFactory {
        override fun create(beadContext: BeadContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): Bead {
            return GiftBead(host, beadContext)
        }
    }
}
