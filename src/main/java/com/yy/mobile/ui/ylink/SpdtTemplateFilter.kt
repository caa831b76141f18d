package com.yy.mobile.ui.ylink

import com.unionyy.mobile.spdt.annotation.SpdtExpect

/**
 * Decides per flavor whether a template passes.
 */
@SpdtExpect
interface SpdtTemplateFilter {

    fun accept(template: String): Boolean
}
