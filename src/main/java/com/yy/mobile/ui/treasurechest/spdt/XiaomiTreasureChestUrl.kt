/*
 * For the Xiaomi flavor, returns the Xiaomi-specific init and pre-init URLs that UriProvider
 * holds.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.XiaomiFlavor
import com.yymobile.core.UriProvider

@SpdtActual(flavor = XiaomiFlavor::class)
class XiaomiTreasureChestUrl : SpdtTreasureChestUrl {
  override fun getInitUrl(): String {
    return UriProvider.TREASURE_CHEST_INIT_XIAOMI
  }

	override fun getPreInitUrl(): String {
		return UriProvider.TREASURE_CHEST_PRE_INIT_XIAOMI
	}
}
