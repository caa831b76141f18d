/*
 * A necklace bead holding a RotationBeadHost. Its nested Factory carries the host and hands it,
 * with the bead context, to every bead it makes, ignoring lifecycle and beads config.
 */
package com.yy.mobile.ui.profile.bead

import android.arch.lifecycle.Lifecycle

import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadContext
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.ui.profile.host.RotationBeadHost

class RotationBead(val host: RotationBeadHost, beadContext: BeadContext) : Bead(beadContext) {

    class Factory(private val host: RotationBeadHost) : BeadFactory {
        override fun create(beadContext: BeadContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): Bead {
            return RotationBead(host, beadContext)
        }
    }
}
