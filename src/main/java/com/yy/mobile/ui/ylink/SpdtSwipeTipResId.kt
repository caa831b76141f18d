package com.yy.mobile.ui.ylink

import com.unionyy.mobile.spdt.annotation.SpdtExpect

/**
 * The swipe tip layout of the current flavor.
 */
@SpdtExpect
interface SpdtSwipeTipResId {

    fun layoutResId(): Int
}
