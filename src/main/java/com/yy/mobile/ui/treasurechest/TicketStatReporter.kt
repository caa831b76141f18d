/*
 * Sends one of two statistic events under a single fixed app id. Each public method passes its
 * event code and its string arguments to sendStatistic, which puts them into a map keyed by
 * argument position and hands that map to the statistic core.
 */
package com.yy.mobile.ui.treasurechest

import com.yy.hiidostatis.defs.obj.Property
import com.yymobile.core.CoreFactory
import com.yymobile.core.statistic.IStatisticCore

object TicketStatReporter {

    private const val statAppId: String = "10203"

    /**
     * Makes the method callable from Java as a static method on TicketStatReporter.
     */
    @JvmStatic
    fun reportOpenTicket(vararg param: String) {
        sendStatistic("0001", *param)
    }

    @JvmStatic
    fun reportRollTicket(vararg param: String) {
        sendStatistic("0002", *param)
    }

    private fun sendStatistic(event: String, vararg param: String) {
        val p = Property()
        param.forEachIndexed { index, s ->
            p.putString("key$index", s)
        }

        val statisticCore = CoreFactory.getCore(IStatisticCore::class.java)
        val params = HashMap<String, String>()
        // Arguments ("a", "b") give {key0=a, key1=b}, and no arguments give an empty map.
        param.forEachIndexed { index, s ->
            params["key$index"] = s
        }
        statisticCore.sendEventStatistic(statAppId, event, params)
    }
}
