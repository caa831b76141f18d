package com.yy.mobile.ui.programinfo

import android.support.v4.app.FragmentManager
import com.yy.mobile.util.log.Logger

/**
 * The user-info view DefaultUserInfoProvider makes for a fragment manager. It holds the manager until released.
 */
class DefaultUserInfoView(manager: FragmentManager) : UserInfoView {

    private val logTag = "DefaultUserInfoView"

    private var manager: FragmentManager? = manager

    override fun refresh() {
        Logger.info(logTag, "refresh manager = $manager")
    }

    override fun release() {
        Logger.info(logTag, "release")
        manager = null
    }
}
