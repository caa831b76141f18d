/*
 * ARouter provider contract for creating a UserInfoView; init does nothing by default, so
 * implementers need only createView.
 */
package com.yy.mobile.ui.programinfo

import android.content.Context
import android.support.v4.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider

interface UserInfoProvider : IProvider {

    override fun init(context: Context?) {

    }

    fun createView(manager: FragmentManager): UserInfoView
}
