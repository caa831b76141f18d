/*
 * In the local, debug and test flavors, accepts only templates that are absent from
 * PluginTemplateRegistry's plugin template list.
 */
package com.yy.mobile.ui.ylink

import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.SpdtDebugMode
import com.unionyy.mobile.spdt.annotation.SpdtLocalMode
import com.unionyy.mobile.spdt.annotation.SpdtTestMode

@SpdtActual(flavors = [SpdtLocalMode::class, SpdtDebugMode::class, SpdtTestMode::class])
internal class ChannelTemplateFilter : SpdtTemplateFilter {

    override fun accept(template: String): Boolean {
        return !PluginTemplateRegistry.instance().pluginTemplates.contains(template)
    }
}
