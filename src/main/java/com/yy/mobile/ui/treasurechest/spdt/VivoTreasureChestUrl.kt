/*
 * For the vivo flavor, returns the vivo-specific init and pre-init URLs that UriProvider holds.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.VivoFlavor
import com.yymobile.core.UriProvider

@SpdtActual(flavor = VivoFlavor::class)
class VivoTreasureChestUrl : SpdtTreasureChestUrl {
  override fun getInitUrl(): String {
    return UriProvider.TREASURE_CHEST_INIT_VIVO
  }

	override fun getPreInitUrl(): String {
		return UriProvider.TREASURE_CHEST_PRE_INIT_VIVO
	}
}
