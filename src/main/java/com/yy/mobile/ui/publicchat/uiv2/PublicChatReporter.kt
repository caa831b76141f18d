/*
 * Reports public chat events to StatisticCore under one event ID, with a separate key for each:
 * tip shown, send clicked, and send passed checks.
 */
package com.yy.mobile.ui.publicchat.uiv2

import com.yymobile.core.CoreManager
import com.yymobile.core.statistic.StatisticCore

object PublicChatReporter {
    private const val EVENT_ID = "10002"

    fun reportTipShow() {
        report("0001")
    }

    fun reportSendClick() {
        report("0002")
    }

    fun reportSendChecked() {
        report("0003")
    }

    private fun report(key: String) {
        CoreManager.getCore(StatisticCore::class.java)
                .reportEvent(EVENT_ID, key)
    }
}
