/*
 * Defines the start and stop pair that each flavor's group implementation provides.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.unionyy.mobile.spdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtSvcGroup {

    fun start()
    fun stop()
}
