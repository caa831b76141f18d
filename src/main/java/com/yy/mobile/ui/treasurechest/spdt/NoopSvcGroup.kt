/*
 * For the main, other and vivo flavors, start and stop do nothing.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.MainFlavor
import com.unionyy.mobile.spdt.annotation.OtherFlavor
import com.unionyy.mobile.spdt.annotation.VivoFlavor

@SpdtActual(flavors = [MainFlavor::class,OtherFlavor::class,VivoFlavor::class])
class NoopSvcGroup : SpdtSvcGroup {
    override fun start() {}
    override fun stop() {}
}
