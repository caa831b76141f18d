/*
 * A BeadHost that also reports an activity context type as an int.
 */
package com.yy.mobile.ui.profile.host

interface RotationBeadHost : BeadHost {
    fun getActivityContextType(): Int
}
