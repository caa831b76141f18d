/*
 * Gives each flavor's init and pre-init URLs.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.unionyy.mobile.spdt.annotation.SpdtExpect

@SpdtExpect
interface SpdtTreasureChestUrl {
    fun getInitUrl(): String
    fun getPreInitUrl(): String
}
