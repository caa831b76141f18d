/*
 * Runs a thread that blocks on a message queue, parses each message it takes and passes the
 * successful ones to a listener. startDispatch starts the thread when stopped is set. stopDispatch
 * sets stopped and interrupts the thread, so a blocked take() throws and the loop ends. Parse
 * failures and other exceptions are logged and the loop keeps going.
 */
package com.yy.mobile.ui.publicchat.model.dispatch

import com.yy.mobile.ui.publicchat.model.queue.ChatMessageQueue
import com.yy.mobile.ui.publicchat.model.parser.ChannelMessageParser
import com.yy.mobile.util.log.Logger
import com.yymobile.core.channel.ChannelMessage

class ParseDispatcher : Thread, Dispatcher {
    private lateinit var defaultParser: ChannelMessageParser
    private lateinit var queue: ChatMessageQueue
    private lateinit var listener: ParseDispatcher.ParseListener
    private var stopped = true

    override fun startDispatch() {
        Logger.info(TAG, "parseThread start work")
        if (stopped) {
            // stopped is cleared before start(), so run() never reads it while still true.
            stopped = false
            start()
        }
    }

    override fun stopDispatch() {
        stopped = true
        interrupt()
        Logger.info(TAG, "parseThread stop work")
    }

    override fun isWorking(): Boolean {
        // True only while the thread is alive and stopDispatch has not been called since
        // startDispatch.
        return this.isAlive && !stopped
    }

    // 阻塞地从队列取出消息解析，解析成功后回调给监听者
    override fun run() {
        while (!stopped) {
            try {
                val message = queue.take()
                Logger.debug(TAG, "parse begin")
                val isParsed = defaultParser.parse(message)
                Logger.debug(TAG, "parse end")
                if (isParsed) {
                    // The listener is called on this parsing thread, not on the thread that called
                    // startDispatch.
                    listener.onMessageParsed(message)
                } else {
                    Logger.warn(TAG, "parse message error")
                }
            } catch (interruptedException: InterruptedException) {
                // An interrupt that arrives while stopped is still false is ignored, and the loop
                // takes from the queue again.
                if (stopped) {
                    Logger.info(TAG, "quit parseDispatcher thread")
                    // Sets the interrupt status again, since the exception cleared it, before
                    // leaving run.
                    Thread.currentThread().interrupt()
                    return
                }
            } catch (throwable: Exception) {
                Logger.error(TAG, "parse message exception ", throwable)
            }

        }

        Logger.info(TAG, "quit parseDispatcher thread")
    }

    constructor()

    constructor(parser: ChannelMessageParser, queue: ChatMessageQueue, listener: ParseDispatcher.ParseListener) {
        this.defaultParser = parser
        this.queue = queue
        this.listener = listener
        Logger.info(TAG, "parseThread created")
    }

    companion object {
        const val TAG = "ParseDispatcher"
    }

    interface ParseListener {
        fun onMessageParsed(message: ChannelMessage)
    }
}
