package com.yy.mobile.ui.basicchanneltemplate

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Carries a scene switch to the live room: updateTemplate tells every listening room the name of
 * the template (the lower-cased scene name) to show.
 */
object BasicChannelTemplateManager {

    interface TemplateListener {
        fun onTemplateChanged(name: String)
    }

    private val listeners = CopyOnWriteArrayList<TemplateListener>()

    fun addListener(listener: TemplateListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: TemplateListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun updateTemplate(name: String) {
        for (listener in listeners) {
            listener.onTemplateChanged(name)
        }
    }
}
