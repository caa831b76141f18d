package com.yy.mobile.ui.profile.encouragegift

import android.view.ViewGroup

/**
 * Entry of the encourage gift: binds an overlay to the container that the gift view goes into.
 */
class EncourageGiftController {

    fun attach(container: ViewGroup) {
        EncourageGiftOverlay().bindContainer(container)
    }
}
