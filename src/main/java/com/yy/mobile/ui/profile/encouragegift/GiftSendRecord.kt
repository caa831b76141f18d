/*
 * Persists in shared preferences how many prompts in a row ended without a send, and when the
 * third one did. Three misses start a cooldown, which isInCooldown checks and ends; a send click
 * resets the count to zero.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.yy.mobile.util.g.SharedPrefHelper

import java.util.Date

object GiftSendRecord {

    private const val NOT_SEND_TIMES_KEY = "ENCOURAGE_GIFT_NOT_SEND_TIMES"

    private const val LAST_NOT_SEND_TIME_KEY = "LAST_NOT_SEND_TIME_STAMP"

    private const val COOLDOWN_DAYS = 6

    fun recordNotSend() {
        var notSendTimes = SharedPrefHelper.getInstance().getInt(NOT_SEND_TIMES_KEY, 0)
        // The count stops at 3, so the timestamp is written once per streak, on the third miss.
        if (notSendTimes < 3) {
            notSendTimes += 1
            SharedPrefHelper.getInstance().putInt(NOT_SEND_TIMES_KEY, notSendTimes)
            if (notSendTimes == 3) {
                SharedPrefHelper.getInstance()
                    .putLong(LAST_NOT_SEND_TIME_KEY, System.currentTimeMillis())
            }
        }
    }

    fun resetNotSendTimes() {
        SharedPrefHelper.getInstance().putInt(NOT_SEND_TIMES_KEY, 0)
    }

    fun isInCooldown(): Boolean {
        val notSendTimes = SharedPrefHelper.getInstance().getInt(NOT_SEND_TIMES_KEY)
        val notSendTimestamp = SharedPrefHelper.getInstance().getLong(LAST_NOT_SEND_TIME_KEY)
        // The cooldown ends at local midnight at the start of the sixth day after the third miss;
        // for example, a miss on Monday at 15:00 gives Sunday 00:00.
        val notSendTime = Date(notSendTimestamp + COOLDOWN_DAYS * 24 * 3600 * 1000L)
        notSendTime.hours = 0
        notSendTime.minutes = 0
        notSendTime.seconds = 0
        // An expired cooldown zeroes the stored count, and this call then returns false because
        // the end time has passed.
        if (notSendTimes >= 3 && notSendTime.before(Date(System.currentTimeMillis()))) {
            SharedPrefHelper.getInstance().putInt(NOT_SEND_TIMES_KEY, 0)
        }
        if (notSendTimes >= 3 && notSendTime.after(Date(System.currentTimeMillis()))) {
            return true
        }
        return false
    }


}
