/*
 * Warns the user about watching on a mobile data network and runs the supplied callback if they
 * choose to leave. checkMobileNetwork checks a per-instance pending flag and the shared
 * SwipeTipShownState flag. showMobileNetworkDialog checks the network and picks one of two dialog
 * implementations.
 */
package com.yy.mobile.ui.ylink

import com.yy.mobile.ui.dialog.DialogManager
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.WarningDialogListener
import com.yy.mobile.util.NetworkUtils
import com.yymobile.core.CoreManager

class MobileNetworkWarningHelper() {
    private var warningPending = true

    fun checkMobileNetwork(activity: LiveTemplateActivity, callback: () -> Unit) {
        if (warningPending && !SwipeTipShownState.dialogShown) {
            showMobileNetworkDialog(activity, callback)
        }
    }


    private fun showMobileNetworkDialog(activity: LiveTemplateActivity, callback: () -> Unit) {
        if (NetworkUtils.isMobile(activity)) {
            // The flag is cleared only once a mobile network is detected, so calls made on other
            // networks leave the warning pending for a later check.
            warningPending = false

            val dialogManager = CoreManager.getService(DialogManager::class.java)
            // When no DialogManager service is registered, the activity's dialog link manager
            // shows the same dialog with the same handlers.
            if (dialogManager != null) {
                dialogManager.showWarningDialog(activity.supportFragmentManager, "注意", "处于流量网络，是否继续观看?", "继续观看", "退出观看", true, true, object : WarningDialogListener {
                    override fun onCancel() {
                        callback()
                    }

                    override fun onOk() {
                        // Confirming marks the dialog as shown for every helper instance, because
                        // the flag lives in a shared object. Only cancel runs the callback.
                        SwipeTipShownState.dialogShown = true
                    }
                })
            } else {
                activity.dialogLinkManager.showOkCancelDialog(
                        "注意",
                        "处于流量网络，是否继续观看?",
                        "继续观看",
                        "退出观看",
                        true,
                        true, object : DialogLinkManager.OkCancelDialogListener {
                    override fun onCancel() {
                        callback()
                    }

                    override fun onOk() {
                        SwipeTipShownState.dialogShown = true
                    }

                })
            }
        }

    }
}
