/*
 * Reports the encouragement gift's show, send-click and send-success events through StatisticCore,
 * all under one statistic id, each with its own label.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.yymobile.core.CoreManager
import com.yymobile.core.statistic.StatisticCore

/**
 * 礼物结构数据统计
 *
 */
object GiftStatistics {

    private const val STATISTIC_ID = "10202"

    fun reportGiftShow() {
        report("0004")
    }

    fun reportGiftSendClick() {
        report("0005")
    }

    fun reportGiftSendSuccess() {
        report("0006")
    }

    private fun report(label: String) {
        CoreManager.getCore(StatisticCore::class.java).reportEvent(STATISTIC_ID, label)
    }
}
