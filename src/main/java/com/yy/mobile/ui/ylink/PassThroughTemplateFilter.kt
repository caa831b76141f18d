/*
 * Release-flavor template filter that rejects every template, whatever its name.
 */
package com.yy.mobile.ui.ylink

import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.SpdtReleaseMode

@SpdtActual(flavors = [SpdtReleaseMode::class])
internal class PassThroughTemplateFilter : SpdtTemplateFilter {

    override fun accept(template: String): Boolean {
        return false
    }
}
