/*
 * A BeadHost that also supplies the root RelativeLayout GiftBead needs.
 */
package com.yy.mobile.ui.profile.host

import android.widget.RelativeLayout

interface GiftBeadHost : BeadHost {
    fun getRootLayout(): RelativeLayout
}
