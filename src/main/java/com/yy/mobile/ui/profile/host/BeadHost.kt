package com.yy.mobile.ui.profile.host

import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager

/**
 * What a bead of the interactive bar asks of the component that holds it.
 */
interface BeadHost {
    fun isActivityValid(): Boolean
    fun getHostActivity(): FragmentActivity?
    fun isNetworkAvailable(): Boolean
    fun checkNetToast(): Boolean
    fun showToast(value: Int)
    fun showToastMessage(text: String?)
    fun getChildFragmentManager(): FragmentManager
    fun getFragmentManager(): FragmentManager?
    fun showWebDialog(url: String?, isLandScape: Boolean)
    fun showWebDialogWithSize(url: String?, width: Int, height: Int)
    fun hideWebDialog()
}
