/*
 * Joins a service group on start and leaves it on stop, for the Xiaomi flavor. groupId also acts
 * as the joined flag, where a value of zero or less means not joined. As a result, a second start
 * does not rejoin and a stop before any start does nothing.
 */
package com.yy.mobile.ui.treasurechest.spdt

import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.XiaomiFlavor
import com.yy.mobile.sdkwrapper.servicespi.ServiceSpi
import com.yymobile.core.BaseEnv

@SpdtActual(flavor = XiaomiFlavor::class)
class GroupJoinSvcGroup : SpdtSvcGroup {

    private var groupId = -1L
    /**
     * Passed unchanged to both joinGroup and leaveGroup.
     */
    private val timeout = 1_000L

    override fun start() {
        if (groupId <= 0) {
            // The product environment and the test environments use different group ids.
            groupId = if (BaseEnv.instance().getSvcSetting() == BaseEnv.SvcSetting.Product) {
                2147483678
            } else {
                2147483677
            }
            ServiceSpi.Provider.getSvc().joinGroup(groupId, timeout)
        }
    }

    override fun stop() {
        if (groupId > 0) {
            ServiceSpi.Provider.getSvc().leaveGroup(groupId, timeout)
            // Resetting the id lets the next start pick an id and join again.
            groupId = -1L
        }
    }
}
