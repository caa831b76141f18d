package com.yy.mobile.ui.profile.bead

import com.yymobile.core.ICoreManagerBase

/**
 * The menu bead's presenter: the target of the private-chat tip is the current channel's anchor.
 */
class MenuBeadPresenter(private val bead: MenuBead) {

    /**
     * Nothing to set up: the target is read from the channel core each time it is asked for.
     */
    fun onAttach() {
    }

    /**
     * A tip left on screen or still pending goes with the bead.
     */
    fun onDetach() {
        bead.dismissQuickTip()
    }

    fun getTargetUid(): Long = ICoreManagerBase.getChannelLinkCore().anchorUid
}
