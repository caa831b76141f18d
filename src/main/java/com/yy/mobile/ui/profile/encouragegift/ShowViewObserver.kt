/*
 * Passes each show-view value, null included, to the overlay together with the observed
 * container's context.
 */
package com.yy.mobile.ui.profile.encouragegift

import android.arch.lifecycle.Observer
import android.view.ViewGroup

class ShowViewObserver(
    private val container: ViewGroup,
    private val overlay: EncourageGiftOverlay
) : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        overlay.onShowViewChanged(t ,container.context)
    }
}
