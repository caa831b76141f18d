/*
 * ARouter provider registered under a fixed path; each createView call builds a new
 * DefaultUserInfoView bound to the caller's FragmentManager.
 */
package com.yy.mobile.ui.programinfo

import android.support.v4.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/SecondVideo/UserInfo/Default")
class DefaultUserInfoProvider : UserInfoProvider {

    override fun createView(manager: FragmentManager): UserInfoView {
        return DefaultUserInfoView(manager)
    }
}
