/*
 * Runs one encouragement gift's timed prompt and its send action, and exposes the outcome as
 * LiveData. resetData hides the prompt, cancels any countdown and, unless GiftSendRecord reports a
 * cooldown, starts a two-tick timer: the first tick shows the prompt, and the second hides it and
 * records a miss if no gift was sent. onClickSendGift sends the gift repeatedly through GiftCore;
 * GiftSendConsumer counts the successes, and the first success marks the gift as sent and hides
 * the prompt three seconds later. onClear and onDestroy cancel the timers, and onDestroy also
 * cancels the sends.
 */
package com.yy.mobile.ui.profile.encouragegift

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.unionyy.mobile.spdt.Spdt
import com.yy.mobile.util.RxErrorHandler
import com.yy.mobile.util.log.Logger
import com.yymobile.core.CoreManager
import com.yymobile.core.basechannel.ChannelCore
import com.yymobile.core.gift.GiftCore
import com.yymobile.core.statistic.MenuStatistics

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class EncourageGiftPresenter(
    val giftConfigInfo: GiftConfigRepository.EncourageGiftInfo,
    private val onGiftNotSend: () -> Unit) {

    companion object {

        const val TAG = "EncourageGift"

    }

    //送礼请求的订阅
    private var sendDisposables = CompositeDisposable()

    //用于倒计时功能
    private var countdownDisposables = CompositeDisposable()

    //是否已经送礼
    val isGiftSent: LiveData<Boolean> by lazy {
        // Starts as false. The Rx callbacks that write it observe on the main thread because
        // LiveData.setValue must run there.
        MutableLiveData<Boolean>().apply {
            value = false
        }
    }

    //是否展示礼物view
    val isShowView: LiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply {
            value = false
        }
    }

    /**
     * Read once at construction; each click takes the current channel id from it.
     */
    private var channelCore: ChannelCore = CoreManager.getChannelCore()

    /**
     * Can be called again for each prompt cycle: after clear() the CompositeDisposable stays
     * usable, so a new timer can be added to it.
     */
    fun resetData() {
        Logger.info(TAG,"resetData")
        countdownDisposables.clear()
        (isShowView as MutableLiveData<Boolean>).value = false
        (isGiftSent as MutableLiveData<Boolean>).value = false
        // Reset before the timer starts so that, for seqNum 1, the first tick shows the prompt
        // only if nothing has set this flag to true since then.
        GiftConfigRepository.setEncourageShowAllowed(false)
        // During a cooldown the prompt stays hidden and no timer starts, so no further misses are
        // recorded.
        if (GiftSendRecord.isInCooldown()) {
            return
        }
        // Emits 0 after timeout seconds and 1 after a further refresh interval, then completes.
        // For example, a timeout of 5 and an interval of 10 show the prompt at 5 s and may hide it
        // at 15 s.
        countdownDisposables.add(
            Flowable.intervalRange(
            0,
            2,
            giftConfigInfo.timeout.toLong(),
            Spdt.of(SpdtEncourageGift::class.java).getRefreshIntervalSeconds(),
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when (it) {
                    0L -> {
                        Logger.info(TAG, "encourage gift show")
                        // Every gift other than seqNum 1 is shown; seqNum 1 is shown only while
                        // encourage-showing is not allowed.
                        if (giftConfigInfo.seqNum != 1 || !GiftConfigRepository.isEncourageShowAllowed()) {
                            (isShowView as MutableLiveData<Boolean>).value = true
                            (isGiftSent as MutableLiveData<Boolean>).value = false
                        }
                    }
                }
                // Only the second tick gets here, and a gift sent in the meantime keeps this tick
                // from hiding the prompt or counting a miss.
                if (it != 0L && isGiftSent.value != true) {
                    Logger.info(TAG, "encourage gift hide")
                    (isShowView as MutableLiveData<Boolean>).value = false
                    onGiftNotSend()
                    GiftSendRecord.recordNotSend()
                }
            }, RxErrorHandler.errorConsumer(TAG)))
    }


    fun onClickSendGift() {
        GiftStatistics.reportGiftSendClick()
        // Every click clears the consecutive-miss count, even if the send later fails.
        GiftSendRecord.resetNotSendTimes()

        // Called on the main thread for each successful send. Count 1 marks the first success of
        // this click, so later repeats don't start the hide timer again.
        val onSuccess = { count: Int ->
            GiftStatistics.reportGiftSendSuccess()
            CoreManager.getCore(MenuStatistics::class.java)?.onGiftSent()
            Logger.info(TAG, "onGiftSendSuc:$count")
            if (count == 1) {
                (isGiftSent as MutableLiveData<Boolean>).value = true
                // Added to the countdown set so that onClear or resetData also cancel a pending
                // hide.
                countdownDisposables.add(
                    Observable.timer(3, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                (isShowView as MutableLiveData<Boolean>).value = false
                            },
                            RxErrorHandler.errorConsumer(TAG)
                        )
                )
            }
        }

        Logger.info(TAG, "onClickSendGift,the gift info is:$giftConfigInfo")
        // Passed by value: GiftSendConsumer increments its own copy, so this variable stays 0.
        var count = 0
        // Sends one gift `count` times in sequence. A false result ends the repeats (no send follows
        // it) and throws inside the consumer, which reaches the error path.
        sendDisposables.add(
            CoreManager.getCore(GiftCore::class.java)
                .sendGift(
                    giftConfigInfo.giftId,
                    channelCore.getCurrentChannelId(),
                    1,
                    1
                )
                .repeat(giftConfigInfo.count.toLong())
                .takeUntil { !it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    GiftSendConsumer(count, this, onSuccess),
                    GiftSendErrorConsumer
                )
        )
    }


    fun onClear() {
        Logger.info(TAG, "onClear")
        // A prompt that is visible but still unsent when cleared counts as a miss.
        if (isShowView.value == true && isGiftSent.value != true) {
            GiftSendRecord.recordNotSend()
        }
        countdownDisposables.clear()
    }

    fun onDestroy() {
        Logger.info(TAG, "onDestroy")
        onClear()
        // Also cancels sends still in flight, which onClear leaves running.
        sendDisposables.clear()
    }
}
