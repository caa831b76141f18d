package com.yy.mobile.ui.profile.host

import android.support.v4.app.FragmentActivity
import com.yy.mobile.ui.profile.component.ProfileHost

/**
 * The menu bead's host: the profile side is answered from what every bead host already has.
 */
interface ProfileBeadHost : BeadHost, ProfileHost {
    override fun getActivity(): FragmentActivity? = getHostActivity()
    override fun isActive(): Boolean = isActivityValid()
    override fun getOwner(): FragmentActivity? = getHostActivity()
}
