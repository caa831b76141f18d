/*
 * Shared atomic flags for plugin start and plugin readiness, both initially false.
 */
package com.yy.mobile.ui.ylink

import java.util.concurrent.atomic.AtomicBoolean

internal object ScheduleFlags {
    val pluginStarted = AtomicBoolean(false)
    val pluginReady = AtomicBoolean(false)
}
