/*
 * Writes indented logcat lines under the OttoPlug tag and appends the time since the previous
 * message of the same kind. The kind comes from the source's type and sets both the indentation
 * depth and the timing slot.
 */
package com.yy.mobile.ui.ylink

import android.app.Activity
import android.app.Fragment
import android.util.Log
import android.util.SparseArray
import com.yy.mobile.config.BasicConfig

/**
 * 这个类用于logcat日志显示
 */
object PlugLog {

    /**
     * Holds the last message and its time for each kind. Each call overwrites the entry for its
     * kind.
     */
    private val timestamps: SparseArray<TimedMessage> = SparseArray()

    private fun indent(padding: String, repeat: Int): String {
        return padding.repeat(repeat)
    }

    @JvmStatic
    @JvmOverloads
    fun logWithElapsed(msg: String, source: Any?, kind: Int) {
        // When logging is disabled, the timestamp is not recorded either.
        if (!BasicConfig.getInstance().isLogEnabled()) {
            return
        }
        val lastMsg: TimedMessage? = timestamps.get(kind)
        val now = System.currentTimeMillis()
        // Example: kind 1 logging a at 1000 ms and then b at 1250 ms gives one tab, the class
        // name, b, and 250ms after a.
        val duration = lastMsg?.let { "【${now - it.timeMillis}ms after ${it.message}】" } ?: ""
        val sourceInfo = source?.let { "[${it::class.java.simpleName}]" } ?: ""
        Log.i("OttoPlug", "${indent("\t", kind)}$sourceInfo$msg$duration")
        timestamps.put(kind, TimedMessage(msg, now))
    }

    @JvmStatic
    @JvmOverloads
    fun logWithSource(msg: String, source: Any?) {
        val kind = when (source) {
            null -> 0
            is Activity -> 1
            is Fragment, is android.support.v4.app.Fragment -> 2
            else -> 3
        }
        logWithElapsed(msg, source, kind)
    }

    @JvmStatic
    @JvmOverloads
    fun logMessage(msg: String) {
        logWithSource(msg, null)
    }

    private data class TimedMessage(val message: String, val timeMillis: Long) {
        override fun toString(): String {
            return "PlugInfo(msg=$message, time=$timeMillis)"
        }
    }
}
