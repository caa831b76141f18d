package com.yy.mobile.ui.ylink

/**
 * Whether a template was selected for the next channel entry, and whether entering is switching to
 * it now.
 */
class TemplateSelector private constructor() {

    @Volatile
    private var selected = false

    @Volatile
    private var switching = false

    fun isSelected(): Boolean = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun setSwitching(switching: Boolean) {
        this.switching = switching
    }

    companion object {
        private val INSTANCE = TemplateSelector()

        @JvmStatic
        fun getInstance(): TemplateSelector = INSTANCE
    }
}
