/*
 * A process-wide singleton holding a thread-safe set of template names. Callers add and read names
 * directly through pluginTemplates.
 */
package com.yy.mobile.ui.ylink

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The templates that plug-ins show. ChannelTemplateFilter rejects them.
 */
class PluginTemplateRegistry private constructor() {

    /**
     * The set ignores duplicates, and iteration reads a snapshot.
     */
    val pluginTemplates: MutableSet<String> = CopyOnWriteArraySet()

    companion object {
        private val INSTANCE = PluginTemplateRegistry()

        @JvmStatic
        fun instance(): PluginTemplateRegistry = INSTANCE
    }
}
