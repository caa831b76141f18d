/*
 * Provides the fallback URLs, returning empty strings for both the init URL and the pre-init URL.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.unionyy.mobile.spdt.annotation.SpdtActual

@SpdtActual
class DefaultTreasureChestUrl : SpdtTreasureChestUrl {
  override fun getInitUrl(): String {
    return ""
  }

	override fun getPreInitUrl(): String {
		return ""
	}
}
