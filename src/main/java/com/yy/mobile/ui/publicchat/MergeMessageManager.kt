/*
 * Batches chat messages into one merged message per merge type, then steps the shown merged
 * message through its members. tryMerge opens a 2.5-second window and collects messages in
 * pendingMerges. When the window closes, each pending merge is posted as a MergedMessageEvent and
 * the map is cleared. A MergeMessageShowEvent then starts a 300 ms refresh that swaps each
 * member's spannable and uid into the bound TextView. unbindChannel with the same channel id stops
 * both timers and drops pending merges.
 */
package com.yy.mobile.ui.publicchat

import android.text.TextUtils
import android.widget.TextView
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.EventCenter
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.publicchat.model.event.MergeMessageShowEvent
import com.yy.mobile.ui.publicchat.model.event.MergedMessageEvent
import com.yy.mobile.util.log.Logger
import com.yymobile.core.channel.ChannelMessage
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Desc: 公共消息管理类
 */
class MergeMessageManager : EventCompat {

    private var eventBinder: EventBinder<MergeMessageManager>? = null

    private var mergeTimer: Disposable? = null

    private var refreshTimer: Disposable? = null

    /**
     * Set while a merge window is open; unbindChannel clears it so that a late timer callback
     * skips the flush.
     */
    private var mergeTimerRunning = false

    /**
     * Holds at most one merged message per type; tryMerge fills it, and flushMergeMessages or
     * unbindChannel empties it.
     */
    private val pendingMerges: ConcurrentHashMap<MergeChannelMessage.MergeMessageType, MergeChannelMessage>
            = ConcurrentHashMap()

    var currentChannelId: String = ""

    fun bindChannel(
            currentChannelId: String
    ) {
        this.onEventBind()
        this.currentChannelId = currentChannelId
    }

    fun unbindChannel(
            currentChannelId: String
    ) {
        // An unbind for a channel that has already been replaced is ignored, so it cannot stop the
        // new channel's timers.
        if (!TextUtils.equals(currentChannelId, this.currentChannelId)) return
        this.onEventUnBind()
        mergeTimerRunning = false
        refreshTimer?.dispose()
        mergeTimer?.dispose()
        pendingMerges.clear()
    }

    fun tryMerge(message: ChannelMessage, mergeType: MergeChannelMessage.MergeMessageType): Boolean {

        // The window opens before the allowance check, so even a refused message starts the timer
        // if none is running.
        startMergeTimer()

        if (!isMergeAllowed(message, mergeType)) {
            Logger.info(TAG, "该消息不允许合并，合并失败！！！")
            return false
        }

        // This edits the caller's message object in place, removing line separators from its
        // nickname.
        message.nickname = message.nickname.replace(System.getProperty("line.separator"), "", false)

        // The first message of a type in a window creates the merged message and supplies its
        // display fields; later messages are only appended.
        var mergeMessage = pendingMerges[mergeType]
        if (mergeMessage == null) {
            mergeMessage = createMergeMessage(message, mergeType)
        }

        // Each call overwrites from, so it ends up holding the latest message's tail value, or an
        // empty string when that value is absent.
        mergeMessage.from = message.tailMap.get("from") as String? ?: ""

        // a merged message holds at most ten messages
        if (mergeMessage.mergeMsgList.size > 9) {
            Logger.info(TAG, "超过条数限制，合并失败！！！")
            return false
        }
        mergeMessage.addMergeMessageInfo(message)

        Logger.info(TAG, "merge success")
        return true
    }

    private fun createMergeMessage(
            message: ChannelMessage,
            mergeType: MergeChannelMessage.MergeMessageType
    ): MergeChannelMessage {
        val mergeMessage = MergeChannelMessage()
        mergeMessage.mergeType = mergeType
        mergeMessage.nickname = message.nickname
        mergeMessage.uid = message.uid
        mergeMessage.nobleLevel = message.nobleLevel
        mergeMessage.vulgarLevel = message.vulgarLevel
        mergeMessage.tailMap = message.tailMap
        mergeMessage.medalEntryList = message.medalEntryList
        mergeMessage.sid = message.sid
        mergeMessage.spannable = message.spannable
        // The new message is registered before it is returned, so the caller's append goes into
        // the pending entry.
        pendingMerges[mergeType] = mergeMessage
        return mergeMessage
    }

    /**
     * 是否当前允许合并
     */
    private fun isMergeAllowed(
            message: ChannelMessage,
            type: MergeChannelMessage.MergeMessageType
    ): Boolean {
        // The message argument is not consulted; every type except ENTER is refused.
        if (type == MergeChannelMessage.MergeMessageType.ENTER) {
            return true
        }
        return false
    }

    private fun startMergeTimer() {
        if (!isMergeTimerRunning()) {
            Logger.info(TAG, "start merge timer")
            mergeTimerRunning = true
            // One-shot timer that flushes on the main thread after 2500 ms, so all merges within
            // 2.5 s of the first call share one window.
            mergeTimer = Flowable.timer(MERGE_DELAY_MS, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (mergeTimerRunning) {
                            flushMergeMessages()
                            mergeTimerRunning = false
                        }
                    }, {
                        // On error the window closes without flushing, and pending messages wait
                        // for the next window.
                        mergeTimerRunning = false
                    })
        } else {
            Logger.info(TAG, "merge timer already start")
        }
    }

    private fun isMergeTimerRunning(): Boolean {
        return mergeTimerRunning
    }

    private fun flushMergeMessages() {

        if (pendingMerges.isEmpty()) {
            return
        }

        for (entry in pendingMerges) {
            val event = MergedMessageEvent(entry.value) //合并后在添加到列表
            EventCenter.getDefault().post(event)
            Logger.info(TAG, ": 合并了 ${entry.value.mergeMsgList.size}条消息")
        }

        // Clearing after posting means the next tryMerge starts fresh merged messages instead of
        // extending ones already posted.
        pendingMerges.clear()
    }

    @BusEvent(sync = true)
    fun onMergeMessageShow(event: MergeMessageShowEvent) {
        startRefreshTimer(event.getMergeMessage())
    }

    private fun startRefreshTimer(mergeMessage: MergeChannelMessage) {
        // Only one merged message cycles at a time; a new show event cancels the previous refresh.
        if (refreshTimer != null) {
            refreshTimer?.dispose()
        }
        Logger.info(TAG, "show mergeMessage and start refresh: ${mergeMessage.mergeMsgList.size}")
        // The first step comes after 330 ms, then one every 300 ms. With ten members and the index
        // starting at 0, the last member appears 330 + 8 × 300 = 2730 ms after the show event.
        refreshTimer = Flowable.interval(330, REFRESH_PERIOD_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    advanceMergeMessage(mergeMessage)
                }
    }

    private fun advanceMergeMessage(
            mergeMessage: MergeChannelMessage
    ) {
        if (hasNextMergeMessage(mergeMessage)) {
            val nextMergeMessageIndex = mergeMessage.index + 1
            val nextMessage = mergeMessage.mergeMsgList[nextMergeMessageIndex]
            // Index, spannable and uid advance together, so the next tick checks the uid of the
            // member now shown.
            mergeMessage.index = nextMergeMessageIndex
            mergeMessage.spannable = nextMessage.spannable
            mergeMessage.uid = nextMessage.uid
            updateMergeTextView(mergeMessage)
        } else {
            refreshTimer?.dispose()
        }
    }

    private fun hasNextMergeMessage(
            mergeMessage: MergeChannelMessage
    ): Boolean {
        val mergeMessageList = mergeMessage.mergeMsgList
        val nextMergeMessageIndex = mergeMessage.index + 1
        // Cycling stops on the logged-in user's own member, so that entry stays on screen.
        if (mergeMessage.uid == LoginUtil.getUid()) return false
        if (nextMergeMessageIndex >= mergeMessageList.size) return false
        return true
    }

    private fun updateMergeTextView(
            mergeMessage: MergeChannelMessage
    ) {
        if (mergeMessage.spannableTarget != null) {
            val targetTextView: TextView? = mergeMessage.spannableTarget.get() as TextView?
            if (targetTextView != null) {
                // A tag mismatch means the view now shows another message, so it is not touched.
                if (mergeMessage.uniqueId == targetTextView.tag) {
                    // 判断Span复用的情况，复用时如果没有Update会导致消息样式与实际不符合
                    targetTextView.text = mergeMessage.spannable
                }
            }
        }
    }

    override fun onEventBind() {
        // The binder is created once and reused; its invoke flag keeps repeated binds from
        // registering twice.
        if (eventBinder == null) {
            eventBinder = `MergeMessageManager$$EventBinder`()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        eventBinder?.unBindEvent()
    }

    companion object {

        /**
         * One shared instance, so every getInstance caller shares its bind state, timers and
         * pending merges.
         */
        private val INSTANCE = MergeMessageManager()

        fun getInstance(): MergeMessageManager {
            return INSTANCE
        }

        private const val TAG = "PublicChatParseManager"

        const val REFRESH_PERIOD_MS = 300L

        const val MERGE_DELAY_MS = 2500L
    }
}
