/*
 * Routes public-chat messages from the RxBus event through listener filtering, a background parse
 * and batched delivery on the main thread. Each incoming message is offered to the listeners in
 * order, and the first listener that skips or consumes it stops it. Otherwise the message lands in
 * messageQueue, the queue handed to ParseDispatcher, which reports each result through
 * onMessageParsed. Results go to resultQueue, and a delivery pass is posted to the main looper.
 * DeliveryDispatcher returns batches through onDelivered, which passes them to every listener. The
 * first register starts parsing and the subscription, and the last unregister tears both down and
 * empties the queues.
 */
package com.yy.mobile.ui.publicchat.model.parser

import android.os.Handler
import android.os.Looper
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.PublicChatMessageEvent
import com.yy.mobile.ui.publicchat.model.dispatch.DeliveryDispatcher
import com.yy.mobile.ui.publicchat.model.dispatch.ParseDispatcher
import com.yy.mobile.ui.publicchat.model.queue.ChatMessageQueue
import com.yy.mobile.util.log.Logger
import com.yymobile.core.channel.ChannelMessage
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 公聊消息管理：接收宿主的公聊消息，交给监听者过滤，其余排队解析，解析结果批量回调
 */
class PublicChatParseManager : ParseDispatcher.ParseListener, DeliveryDispatcher.DeliveryListener {

    interface ParseResultListener {
        /** 返回 true 表示消息已被消费，不再解析 */
        fun handleMessage(message: ChannelMessage): Boolean

        fun shouldSkipMessage(message: ChannelMessage): Boolean

        fun onMessagesParsed(messageList: Collection<ChannelMessage>)
    }

    /**
     * Copy-on-write, so the loops in onReceiveMessage and onDelivered iterate over a snapshot
     * while register or unregister change the list.
     */
    private val listeners = CopyOnWriteArrayList<ParseResultListener>()
    private val messageQueue = ChatMessageQueue()
    private val resultQueue = ChatMessageQueue()
    private val deliveryDispatcher = DeliveryDispatcher(resultQueue, this)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var parseDispatcher: ParseDispatcher? = null
    private var messageDisposable: Disposable? = null

    fun register(listener: ParseResultListener, parser: ChannelMessageParser) {
        listeners.addIfAbsent(listener)
        // Only the parser from the first registration is used. Parsers passed later are ignored
        // while a dispatcher exists.
        if (parseDispatcher == null) {
            parseDispatcher = ParseDispatcher(parser, messageQueue, this)
            parseDispatcher?.startDispatch()
        }
        if (messageDisposable == null) {
            messageDisposable = RxBus.getDefault().register(PublicChatMessageEvent::class.java)
                    .subscribe({ onReceiveMessage(it.message) }, { Logger.error(TAG, "receive message error", it) })
        }
    }

    fun unregister(listener: ParseResultListener) {
        listeners.remove(listener)
        // Teardown happens only when the last listener leaves. Removing one of several listeners
        // keeps parsing running.
        if (listeners.isEmpty()) {
            messageDisposable?.dispose()
            messageDisposable = null
            parseDispatcher?.stopDispatch()
            parseDispatcher = null
            clear()
        }
    }

    fun onChannelJoined() {
        Logger.info(TAG, "onChannelJoined")
        clear()
    }

    fun onChannelLeft() {
        Logger.info(TAG, "onChannelLeft")
        clear()
    }

    /**
     * Delivery is stopped before the queues are emptied, so queued messages and undelivered
     * results are both dropped.
     */
    private fun clear() {
        deliveryDispatcher.stopDispatch()
        messageQueue.clear()
        resultQueue.clear()
    }

    private fun onReceiveMessage(message: ChannelMessage) {
        for (listener in listeners) {
            // The || short-circuits, so handleMessage is not called on a listener that skips the
            // message. A skip or consume also hides the message from every later listener and from
            // parsing.
            if (listener.shouldSkipMessage(message) || listener.handleMessage(message)) {
                return
            }
        }
        messageQueue.put(message)
    }

    // 解析线程回调，切到主线程启动投递
    override fun onMessageParsed(message: ChannelMessage) {
        resultQueue.put(message)
        // resultQueue is filled on the parse thread, but startDispatch is posted so that delivery
        // always begins on the main thread.
        mainHandler.post { deliveryDispatcher.startDispatch() }
    }

    override fun onDelivered(messages: Collection<ChannelMessage>) {
        for (listener in listeners) {
            listener.onMessagesParsed(messages)
        }
        // 投递期间到达的结果留待下一批
        if (resultQueue.size() > 0) {
            deliveryDispatcher.startDispatch()
        }
    }

    companion object {
        private const val TAG = "PublicChatParseManager"
    }
}
