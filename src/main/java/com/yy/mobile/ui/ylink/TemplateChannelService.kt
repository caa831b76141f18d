/*
 * Routes a request to open a live channel: it checks the target channel against the current one,
 * optionally asks the user to choose, and then joins the channel and opens LiveTemplateActivity.
 * run is the entry point. When the app is already in a different channel, run hands control to a
 * LinkChoiceDialog whose callback finishes the flow. Otherwise it calls enterChannel directly.
 * enterChannel may delay entry by 650 ms while holding TemplateSelector's switching flag, and then
 * enterChannelInner reads the bundle, joins the channel and starts the activity.
 */
package com.yy.mobile.ui.ylink

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.BusinessService
import com.unionyy.mobile.spdt.annotation.SpdtFlavor
import com.unionyy.mobile.spdt.Spdt
import com.yy.mobile.notify.LinkNotifier
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.LinkChoiceDialog
import com.yy.mobile.ui.NavigationUtils
import com.yy.mobile.ui.utils.dialog.DefaultDialogLinkManager
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.log.TagLogger
import com.yy.mobile.util.NetworkUtils
import com.yymobile.core.CoreManager
import com.yymobile.core.channel.ChannelState
import java.util.HashMap

@Route(path = "/Live/Template")
class TemplateChannelService : BusinessService {
    /**
     * Bound to the main looper, so the delayed entry in enterChannel always runs on the main
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val logger = TagLogger("TemplateSelector")

    override fun init(context: Context?) {
    }

    @SuppressLint("CheckResult")
    override fun run(uri: Uri?, context: Context?, bundle: Bundle?) {
        // Both context and bundle must be non-null. Otherwise only a warning is logged and no
        // channel is entered.
        if (context != null && bundle != null) {
            LoginUtil.synchronizeUnionLoginState()

            if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                val channelInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo()
                // 有个逻辑是已有channel时, 再启动别人的频道
                if (channelInfo != null) {
                    // target 是目标channel bundle
                    if (getChannelSid(bundle) != channelInfo.topSid || getChannelSsid(bundle) != channelInfo.subSid) {
                        val showDialog = showLinkChoiceDialog(context, bundle)
                        // When the dialog is shown, the rest of the flow belongs to its choice
                        // callback. If show() returns false, control falls through to enterChannel
                        // as if there were no conflict.
                        if (showDialog) {
                            // 流程结束了
                            return
                        }
                    }
                }
            }
            PlugLog.logWithElapsed("before run", this, 0)
            // 没有频道或者频道没有变化
            enterChannel(context, bundle)
        } else {
            logger.warn { "跳转直播间 但 Context 或者 参数 为空" }
        }
    }


    private fun showLinkChoiceDialog(context: Context, bundle: Bundle): Boolean {
        val choiceDialog = LinkChoiceDialog(DefaultDialogLinkManager(context)).apply {
            setOnChoiceListener(object : LinkChoiceDialog.OnChoiceListener {
                // Choice 1 enters the target channel. Choice 2 only notifies with the current link
                // info and stays in the current channel. Any other value does nothing.
                override fun onChoice(choice: Int) {
                    if (choice == 1) {
                        logger.info { "[toChannelInner] " }
                        enterChannel(context, bundle)
                    } else if (choice == 2) {
                        logger.info { "[toChannelInner] " }
                        LinkNotifier.notifyLink(CoreManager.getChannelLinkCore().getLinkInfo())
                    }
                }
            })
        }
        return choiceDialog.show()
    }

    private fun enterChannel(context: Context, bundle: Bundle) {
        // The switching flag stays true for the whole 650 ms wait and is cleared just before
        // enterChannelInner runs.
        if (isTemplateSelected()) {
            logger.info { "[toChannelInner] postDelayed Runnable" }
            TemplateSelector.getInstance().setSwitching(true)
            mainHandler.postDelayed({
                TemplateSelector.getInstance().setSwitching(false)
                enterChannelInner(context, bundle)
            }, 650)
        } else {
            logger.info { "[toChannelInner] " }
            enterChannelInner(context, bundle)
        }
    }

    private fun enterChannelInner(context: Context, bundle: Bundle) {
        // 网络不可用时提示并中断
        if ((Spdt.currentFlavor() as Any?) is SpdtFlavor && !NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.showToast(context, "网络不给力")
            return
        }

        // Missing keys give templateId null and sid and ssid 0. extendInfo is also null when its
        // value is absent or is not a HashMap.
        val templateId = getChannelTemplateId(bundle)
        val sid = getChannelSid(bundle)
        val ssid = getChannelSsid(bundle)
        val extendInfo = getChannelExtendInfo(bundle)

        logger.info { "[preToChannel] is templateId = $templateId sid = $sid ssid = $ssid" }

        // The channel is joined before the activity starts, and the activity receives the same
        // bundle extras.
        CoreManager.getChannelLinkCore().joinChannel(sid, ssid, templateId, extendInfo)

        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, and Android
        // requires a new task when starting an activity from such a context.
        NavigationUtils.startActivity(context, Intent(context, LiveTemplateActivity::class.java).putExtras(bundle).addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK))

        PlugLog.logWithElapsed("after run", this, 0)
    }

    private fun isTemplateSelected(): Boolean {
        return TemplateSelector.getInstance().isSelected()
    }

    private fun getChannelSid(bundle: Bundle): Long {
        // Bundle.getLong returns 0 for a missing key, so a bundle without a sid compares as 0
        // against the current topSid.
        return bundle.getLong("channel_sid")
    }

    private fun getChannelSsid(bundle: Bundle): Long {
        return bundle.getLong("channel_ssid")
    }

    private fun getChannelAnchorUid(bundle: Bundle): Long {
        return bundle.getLong("channel_anchor_uid")
    }

    private fun getChannelFrom(bundle: Bundle): String {
        // Falls back to an empty string when the key is absent.
        return bundle.getString("channel_from", "")
    }

    private fun getChannelTemplateId(bundle: Bundle): String? {
        return bundle.getString("channel_templateId")
    }

    private fun consumeBundle(bundle: Bundle) {
    }

    private fun getChannelExtendInfo(bundle: Bundle): HashMap<String, String>? {
        // The as? cast gives null for a missing or non-HashMap value. The key and value types are
        // not checked at runtime.
        return bundle.getSerializable("channel_mobile_extend_info") as? HashMap<String, String>
    }

}
