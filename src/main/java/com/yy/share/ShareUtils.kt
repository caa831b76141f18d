/*
 * Builds and shows a share dialog for the anchor of the current channel. Construction binds an
 * EventBinder to RequestDetailUserInfoEvent, reads the anchor uid and requests that user's
 * details. The event handler then fills anchorName when the event's user id matches. share
 * requests a share description from the server, builds the title, text and link from anchorName,
 * and passes them to showShareDialog through ApiBridge. If share runs before the matching event
 * arrives, anchorName is still empty and the title is just "正在直播".
 */
package com.yy.share

import android.content.Context
import com.google.gson.JsonParser
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventCompat
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.miapi.YY2MIShareAction
import com.yy.mobile.miapi.YYShareCallback
import com.yy.mobile.miapi.YYShareInfo
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.RxBus
import com.yy.mobile.http.RequestManager
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.plugin.main.events.RequestDetailUserInfoEvent
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.ui.basicfunction.ShareUtil
import com.yy.mobile.util.json.JsonUtils
import com.yy.mobile.util.log.Logger
import com.yy.mobile.util.StringUtils
import com.yymobile.core.CoreManager
import com.yymobile.core.CoreFactory
import com.yymobile.core.UriProvider
import com.yymobile.core.user.UserInfo
import com.yymobile.core.user.IUserCore
import com.yymobile.core.utils.CommonParamUtil
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.IOException

class ShareUtils : EventCompat {

    private val logTag = "ShareUtils"

    // 当前直播用户uid
    var uid: Long = 0

    var anchorName = ""

    private var eventBinder: EventBinder? = null

    /**
     * Binding comes before the user-info request, so the subscription already exists when the
     * reply event is posted.
     */
    init {
        // 监听用户名变化的事件
        onEventBind()
        // 获取当前主播的uid
        uid = CoreManager.getChannelLinkCore().getAnchorUid()
        // 订阅 uid 和 nick
        CoreFactory.getCore(IUserCore::class.java).requestDetailUserInfo(uid, false)
    }

    override fun onEventBind() {
        // A single binder is reused. Repeated bind calls do nothing because EventBinder registers
        // only on its first bindEvent.
        if (eventBinder == null) {
            eventBinder = EventBinder()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }

    class EventBinder : EventProxy<ShareUtils>() {

        override fun bindEvent(target: ShareUtils) {
            // compareAndSet moves from false to true only once, so the RxBus registration is added
            // at most once per binder.
            if (invoke.compareAndSet(false, true)) {
                this.target = target
                mSniperDisposableList.add(RxBus.getDefault().register(RequestDetailUserInfoEvent::class.java, true).subscribe(mProjectConsumer))
            }
        }

        override fun projectEventConsume(t: Any?) {
            // Events are dropped unless the invoke flag is set. Only RequestDetailUserInfoEvent is
            // forwarded to the target.
            if (!invoke.get()) return
            if (t is RequestDetailUserInfoEvent) {
                target.onRequestDetailUserInfo(t)
            }
        }
    }

    /********** share start */

    fun share(context: Context) {
        // 获取当前主播的频道信息
        val channelInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo()

        Logger.info(logTag, "onShare channelInfo = $channelInfo")

        // On success or failure the same title, content and URL are used. Only the image differs:
        // the server thumb, or a fallback head image formatted with 10001. Outside a channel the
        // sid and ssid are 0, as in showShareDialog.
        val sid = channelInfo?.topSid ?: 0L
        val ssid = channelInfo?.subSid ?: 0L
        requestShareDesc(sid, ssid, uid).subscribe({
            val shareTitle = "$anchorName" + "正在直播"
            val shareContent = "我正在看$anchorName" + "的精彩直播，一起来围观吧"
            val shareUrl =
                ShareUtil.splitShareUrl(LoginUtil.getUid(), sid, ssid, 0, null)
            // On success the server's thumb becomes the image. On failure the error lambda below
            // uses a formatted head image instead.
            val shareImageUrl = it.thumb
            showShareDialog(context, shareTitle, shareContent, shareUrl, shareImageUrl)
        }, {
            Logger.error(logTag, it)
            val shareTitle = "$anchorName" + "正在直播"
            val shareContent = "我正在看$anchorName" + "的精彩直播，一起来围观吧"
            val shareUrl =
                ShareUtil.splitShareUrl(LoginUtil.getUid(), sid, ssid, 0, null)
            val shareImageUrl =
                BasicConfig.getInstance().getAppContext().getString(R.string.str_friend_head_index_url_format, 10001)
            showShareDialog(context, shareTitle, shareContent, shareUrl, shareImageUrl)

        })
    }

    fun showShareDialog(
        context: Context,
        shareTitle: String,
        shareContent: String,
        shareUrl: String,
        shareImageUrl: String
    ) {

        // 获取当前主播的频道信息
        val channelInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo()

        // The channel info is read again here rather than taken from share, and a missing channel
        // again gives 0 for both ids.
        val shareInfo = YYShareInfo(
            shareTitle, shareContent, shareUrl, shareImageUrl,
            channelInfo?.topSid ?: 0, channelInfo?.subSid ?: 0, uid
        )
        Logger.info(logTag, "onShare, shareInfo:$shareInfo")
        // If getApi returns null, no dialog is shown. The callback methods only log the outcome.
        ApiBridge.getApi(YY2MIShareAction::class.java)
            ?.showShareDialog(context, shareInfo, object : YYShareCallback {
                override fun onSuccess() {
                    Logger.info(logTag, "share onSuccess")
                }

                override fun onCancel() {
                    Logger.info(logTag, "share onCancel")
                }

                override fun onFail() {
                    Logger.info(logTag, "share onFail")
                }

            })
    }

    private fun requestShareDesc(
        sid: Long,
        ssid: Long,
        aid: Long
    ): Single<ShareDescInfo> {
        // Each subscription submits a new request. Responses go through parseShareResult, and
        // request errors go through RequestErrorHandler.
        return Single.create(SingleOnSubscribe { emitter ->
            val params = CommonParamUtil.fillCommonParam()
            params.put("sid", sid.toString())
            params.put("ssid", ssid.toString())
            params.put("aid", aid.toString())

            RequestManager.instance().submitStringRequest(UriProvider.SHARE_DESC_URL, params,
                object : ResponseListener<String> {
                    override fun onResponse(result: String) {
                        parseShareResult(result, emitter)
                    }
                }, RequestErrorHandler(emitter), true)
        })
    }

    private fun parseShareResult(result: String, emitter: SingleEmitter<ShareDescInfo>) {
        val codeKey = "code"
        val dataKey = "data"
        // An empty or null body fails at once, without parsing.
        if (StringUtils.isNullOrEmpty(result)) {
            emitter.onError(Throwable("result is null"))
            return
        }
        try {
            val element = JsonParser().parse(result)
            val rootObj = element.asJsonObject
            val codePrimitive = rootObj.getAsJsonPrimitive(codeKey)
            // Example: {"code":0,"data":{...}} succeeds with data mapped to ShareDescInfo, while
            // {"code":1} fails with an IOException carrying the raw body. A missing code yields a
            // null primitive, and a non-object body makes asJsonObject throw. The catch turns both
            // into onError.
            if (codePrimitive.asInt == 0) {
                val descInfo = rootObj.get(dataKey)
                emitter.onSuccess(JsonUtils.fromJson(descInfo, ShareDescInfo::class.java))
            } else {
                emitter.onError(IOException(result))
            }
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    /********** share end */

    @BusEvent
    fun onRequestDetailUserInfo(event: RequestDetailUserInfoEvent) {
        val userId = event.getUserId()
        // Events without user info are ignored entirely.
        val info: UserInfo = event.getInfo() ?: return
        if (userId == uid) {
            // reserve1 为空时取昵称
            var name = info.reserve1
            // Only null falls back to nickName, so an empty reserve1 is kept as the name.
            if (name == null) {
                name = info.nickName
            }
            anchorName = name
        }
    }

}
