/*
 * Drives the rotating tip text in the public chat input and the send action. Joining a different
 * channel, or receiving a UserChatCtrlEvent or TextDisableEvent, resets to the default, unsendable
 * tip. If ChatEmotionCore reports no chat limit, it then requests the anchor's tip list and starts
 * a main-thread timer that swaps in random list tips marked as sendable. The UI reads the current
 * state through curTipMessage and isTipCanBeSent. Sending checks login and the chat limit first,
 * then restarts the timer. onCleared releases all three subscription holders.
 */
package com.yy.mobile.ui.publicchat.uiv2

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.support.v4.app.Fragment

import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.SpdtRegistry
import com.unionyy.mobile.spdt.annotation.SpdtReleaseMode
import com.unionyy.mobile.spdt.annotation.SpdtTestMode
import com.yy.mobile.EventCenter
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.chatemotion.uicore.ChatEmotionCore
import com.yy.mobile.plugin.main.a.TextDisableEvent
import com.yy.mobile.plugin.main.a.UserChatCtrlEvent
import com.yy.mobile.ui.BaseLiveViewModule
import com.yy.mobile.ui.chatemotion.ChatComponentShower
import com.yy.mobile.ui.chatemotion.ChatMessageSender
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.ActivityUtil
import com.yy.mobile.util.RxErrorHandler
import com.yy.mobile.util.log.Logger
import com.yymobile.core.CoreManager
import com.yymobile.core.channel.ChannelInfo

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.Random
import java.util.concurrent.TimeUnit

open class SendPublicChatViewModule : BaseLiveViewModule(), SendPublicChatModule {
    final override val TAG: String = "SendPublicChatViewModule"
    /**
     * Holds only the tip timer; it is cleared before each restart so at most one timer runs.
     */
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Event subscriptions that live until onCleared.
     */
    private val mDisableTextDisposable = CompositeDisposable()
    /**
     * The pending config request; it is disposed before a new one so a stale response cannot
     * replace the list.
     */
    private var mChatConfigDisposable: Disposable? = null

    /**
     * The last joined channel, used to ignore repeated join callbacks for the same topSid and
     * subSid.
     */
    private var mCurChannel: ChannelInfo? = null
    /**
     * Read once at construction from whichever SpdtChatTips implementation Spdt resolves.
     */
    private val defaultTips = Spdt.of(SpdtChatTips::class.java).defaultTip()
    /**
     * onTipChanged casts both properties to MutableLiveData, so they must stay MutableLiveData.
     */
    override val curTipMessage: LiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = defaultTips
        }
    }
    override val isTipCanBeSent: LiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply {
            value = defaultTipsCanBeSent
        }
    }

    /**
     * Null until the first config response arrives; until then, timer ticks after the first leave
     * the tip unchanged.
     */
    private var mConfigMessageList: List<String>? = null

    var isClickedShowChatComponent = false
    // 埋点用
    var isReportShow = false

    init {
        registerJoinChannelSuc {
            Logger.info(TAG, "onJoinChannelSuccess:$it")
            // On the first join mCurChannel is null, so the comparison always differs and the
            // reset runs.
            if (it.topSid != mCurChannel?.topSid || it.subSid != mCurChannel?.subSid) {
                mCurChannel = ChannelInfo()
                        .apply {
                            topSid = it.topSid
                            subSid = it.subSid
                        }
                onJoinChannelSuccess()
            }
        }

        // 监听用户禁言状态变化，重新请求一次配置
        mDisableTextDisposable.add(
                EventCenter.getDefault()
                        .register(UserChatCtrlEvent::class.java)
                        .subscribe({
                            Logger.info(TAG, "onRequestUserChatCtrl")
                            onJoinChannelSuccess()
                        }, RxErrorHandler.errorConsumer(TAG))
        )

        mDisableTextDisposable.add(
                EventCenter.getDefault()
                        .register(TextDisableEvent::class.java)
                        .subscribe({
                            Logger.info(TAG, "onDisableText: disableText = ${it.disableText()}")
                            onJoinChannelSuccess()
                        }, RxErrorHandler.errorConsumer(TAG))
        )
    }

    protected fun onJoinChannelSuccess() {
        Logger.info(TAG, "onJoinChannelSuc")
        isReportShow = false
        isClickedShowChatComponent = false
        // Stops the old timer and request before resetting, so their callbacks cannot overwrite
        // the default tip.
        mCompositeDisposable.clear()
        mChatConfigDisposable?.dispose()
        onTipChanged(defaultTips, false)
        // When a chat limit tip exists, no request or timer starts and the default tip stays
        // unsendable.
        if (CoreManager.getCore(ChatEmotionCore::class.java).chatLimitTip() == null && !isClickedShowChatComponent) {
            mChatConfigDisposable = requestConfig(mChannelCore.anchorUid)
                    .subscribe({
                        it?.let {
                            // Duplicates are removed so getNextRandomMessage can always find an
                            // entry different from the current tip.
                            mConfigMessageList = it.distinct()
                        }
                    }, RxErrorHandler.errorConsumer(TAG))
            // Started without waiting for the config; ticks before the list arrives only show the
            // default tip.
            startLoopMessage(true)
        }
    }

    /**
     * Open so subclasses can supply the tip list from another source.
     */
    protected open fun requestConfig(anchorUid: Long): Single<List<String>> {
        return ChatTipsConfigRepository.getTipConfigList(anchorUid)
    }

    /**
     * interval(0, n) ticks immediately with 0 and then every n seconds; with n = 5, ticks 0, 1, 2
     * fall at 0 s, 5 s and 10 s.
     */
    protected open fun startLoopMessage(isFirstLoop: Boolean = false) {
        Logger.info(TAG, "startLoopMessage")
        mCompositeDisposable.clear()
        mCompositeDisposable.add(
                Observable.interval(0, Spdt.of(SpdtChatTips::class.java).loopInterval(), TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            it?.let { num ->
                                Logger.info(TAG, "num = $num, isClickedShowChatComponent = $isClickedShowChatComponent, isFirstLoop = $isFirstLoop")
                                // Each restart first shows the default tip, marked as not
                                // sendable.
                                if (num == 0L) {
                                    onTipChanged(defaultTips, false)
                                } else if (num == 1L && isClickedShowChatComponent && isFirstLoop &&
                                        (SpdtRegistry.currentMode() !is SpdtReleaseMode && SpdtRegistry.currentMode() !is SpdtTestMode)) {
                                    // On tick 1 of a join-started loop, if the user has opened the
                                    // chat component and the mode is neither release nor test, the
                                    // timer stops and leaves the default tip.
                                    mCompositeDisposable.clear()
                                } else {
                                    mConfigMessageList?.let {
                                        val nextMessage = getNextRandomMessage(it)
                                        nextMessage?.let {
                                            onTipChanged(it, true)
                                        }
                                    }
                                }
                            }
                        }, RxErrorHandler.errorConsumer(TAG))
        )
    }

    /**
     * Returns null for an empty list and the only entry for a one-item list. For a larger list it
     * keeps drawing until the pick differs from the current tip, e.g. ["a","b"] with "a" showing
     * returns "b".
     */
    private fun getNextRandomMessage(configList: List<String>): String? {
        if (configList.size > 1) {
            var tips: String
            do {
                tips = configList[Random().nextInt(configList.size)]
            } while (tips == curTipMessage.value)
            return tips
        } else if (configList.size == 1) {
            return configList.first()
        }
        return null
    }

    /**
     * Uses LiveData.setValue, so it must run on the main thread; the timer observes on the main
     * thread for that reason.
     */
    private fun onTipChanged(tip: String, canSent: Boolean) {
        Logger.info(TAG, "onTipChanged, tip:$tip, canSent:$canSent")
        (curTipMessage as MutableLiveData<String>).value = tip
        (isTipCanBeSent as MutableLiveData<Boolean>).value = canSent
        // Each sendable tip shown is reported and flags isReportShow.
        if (canSent) {
            isReportShow = true
            PublicChatReporter.reportTipShow()
        }
    }

    /**
     * A click is always reported, but the checked report and the send happen only after
     * isPassCheck. Restarting the timer with isFirstLoop false brings back the default tip at
     * once.
     */
    override fun onSendMessage(context: Context, message: String) {
        PublicChatReporter.reportSendClick()
        if (isPassCheck(context)) {
            PublicChatReporter.reportSendChecked()
            ChatMessageSender(context).send(message)
            startLoopMessage()
        }
    }

    override fun onShowChatComponent(parentFragment: Fragment) {
        // When not logged in, the flag stays unchanged and only the login dialog is shown.
        if (!LoginUtil.isLogined()) {
            LoginUtil.showLoginDialog(parentFragment.context)
            return
        }
        isClickedShowChatComponent = true
        if (parentFragment.context != null) {
            ChatComponentShower().show(parentFragment, ActivityUtil.isLandscape(parentFragment.activity))
        }
    }

    /**
     * Returns true only when logged in with no chat limit tip; a limit tip is shown as a toast.
     */
    protected open fun isPassCheck(context: Context): Boolean {
        if (!LoginUtil.isLogined()) {
            LoginUtil.showLoginDialog(context)
            return false
        }
        val tip = CoreManager.getCore(ChatEmotionCore::class.java).chatLimitTip()
        tip?.let {
            ToastUtil.showToast(it)
        }
        Logger.info(TAG, "isPassCheck:${tip == null}")
        return tip == null
    }

    override fun onCleared() {
        mCompositeDisposable.clear()
        mDisableTextDisposable.clear()
        mChatConfigDisposable?.dispose()
        super.onCleared()
    }

    companion object {
        /**
         * Initial value of isTipCanBeSent, matching the default tip being unsendable.
         */
        const val defaultTipsCanBeSent: Boolean = false
    }
}
