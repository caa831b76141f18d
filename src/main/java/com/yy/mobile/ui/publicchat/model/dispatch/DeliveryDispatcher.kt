/*
 * Drains a result queue in batches after a one-shot timer and hands each batch to a listener on
 * the Android main thread. startDispatch arms the timer, whose map step reads results(). The
 * paused flag is false from arming until delivery, an error or stopDispatch, and stopDispatch also
 * resets the delay to 10 ms.
 */
package com.yy.mobile.ui.publicchat.model.dispatch

import com.yy.mobile.ui.publicchat.model.queue.ChatMessageQueue
import com.yy.mobile.util.log.Logger
import com.yy.mobile.util.RxUtils
import com.yymobile.core.channel.ChannelMessage

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * [DeliveryDispatcher] 延时取出结果队列中的消息，并通过 [DeliveryListener.onDelivered] 回调给监听者。
 * <p>
 * 首次启动的延时为10ms，之后为500ms，以达到批量聚合的效果；调用[stopDispatch]后延时恢复为10ms。
 * <p>
 * 每次调用[startDispatch]都会把[waitCount]计数器+1，调度进行中时直接返回；当[waitCount]>=[MAX_WAIT_COUNT]时，
 * 则取消当前的延时任务并重新启动。结果队列为空时不启动。
 */
class DeliveryDispatcher(private val resultQueue: ChatMessageQueue, private val listener: DeliveryDispatcher.DeliveryListener) : Dispatcher {

    interface DeliveryListener {
        fun onDelivered(messages: Collection<ChannelMessage>)
    }

    private var disposable: Disposable? = null

    private var paused = true

    private var delay = 10L
    //达到阈值后，即使仍在调度中也取消当前延时任务并重新启动
    private var waitCount = 0


    override fun startDispatch() {
        // Counts calls since the last arm. While a batch is pending, calls 1 to 5 return here, and
        // the sixth reaches MAX_WAIT_COUNT and restarts the timer. An empty queue returns before
        // the count is reset, so the count stays at or above the limit.
        waitCount++
        if (waitCount < MAX_WAIT_COUNT && isWorking()) {
            Logger.warn(TAG, "deliveryDispatcher is working")
            return
        }

        if (resultQueue.size() == 0) {
            Logger.warn(TAG, "resultQueue size is 0")
            return
        }
        Logger.debug(TAG, "DeliveryDispatcher Start")
        // Disposes any pending timer before a new one replaces it, so at most one batch is
        // waiting.
        RxUtils.dispose(disposable)
        paused = false
        waitCount = 0
        disposable = Observable.timer(delay, TimeUnit.MILLISECONDS)
                .map {
                    val data = resultQueue.results()
                    Logger.debug(TAG, "resultQueue Size: ${resultQueue.size()},  data Size: ${data.size}")
                    data
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!paused) {
                        // Clearing paused before onDelivered lets the listener call startDispatch
                        // again and arm the next batch, instead of being refused as working.
                        paused = true
                        listener.onDelivered(it)
                    }
                }, {
                    // On an error the working state is cleared, so the next startDispatch can arm
                    // a new timer.
                    paused = true
                })

        // Set after arming, so only the first arm after construction or after stopDispatch waits
        // 10 ms.
        delay = 500L
    }

    override fun stopDispatch() {
        paused = true
        delay = 10L
        Logger.debug(TAG, "DeliveryDispatcher Stop")
        RxUtils.dispose(disposable)
    }

    override fun isWorking(): Boolean {
        return !paused
    }

    companion object {
        const val TAG = "PublicChatDispatcher"

        const val MAX_WAIT_COUNT = 6
    }
}
