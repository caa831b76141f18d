/*
 * A necklace bead holding a plain BeadHost. Its nested Factory stores the host and builds each
 * bead from it and the bead context; lifecycle and config are ignored.
 */
package com.yy.mobile.ui.profile.bead

import android.arch.lifecycle.Lifecycle

import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadContext
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.ui.profile.host.BeadHost

class TurnTableBead(val host: BeadHost, beadContext: BeadContext) : Bead(beadContext) {

    class Factory(private val host: BeadHost) : BeadFactory {
        override fun create(beadContext: BeadContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): Bead {
            return TurnTableBead(host, beadContext)
        }
    }
}
