/*
 * The BeadHost SceneGiftBead is built with, plus a root ViewGroup getter.
 */
package com.yy.mobile.ui.profile.host

import android.view.ViewGroup

interface SceneGiftBeadHost : BeadHost {
    fun getRootContainer(): ViewGroup
}
