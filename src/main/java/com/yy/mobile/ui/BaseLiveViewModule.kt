/*
 * Base ViewModel for the live room that holds the channel link core and up to two event-bus
 * subscriptions for subclasses. A subclass registers callbacks for channel-join success and for
 * channel switching. Each register call disposes its own earlier subscription before storing the
 * new one, so only the latest callback of each kind stays live. onCleared disposes both
 * subscriptions when the ViewModel is cleared.
 */
package com.yy.mobile.ui

import android.arch.lifecycle.ViewModel

import com.duowan.mobile.entlive.events.SlideChannelEvent
import com.yy.mobile.plugin.main.events.JoinChannelSuccessEvent
import com.yy.mobile.util.RxBus
import com.yy.mobile.util.RxUtils
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.channel.ChannelState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 直播间 ViewModel 基类，主要用于保存业务无关的数据
 * <p>& 业务无关的方法
 */
abstract class BaseLiveViewModule : ViewModel() {

    /**
     * Tag passed to RxUtils.errorConsumer, so errors from either subscription are reported under
     * the subclass's name.
     */
    abstract val TAG: String

    protected var mChannelCore: IChannelLinkCore = ICoreManagerBase.getChannelLinkCore()
    private var mJoinChannelSuccessDisposable: Disposable? = null
    private var mSlideChannelDisposable: Disposable? = null

    override fun onCleared() {
        mJoinChannelSuccessDisposable?.dispose()
        mSlideChannelDisposable?.dispose()
        super.onCleared()
    }

    /**
     * 频道相关信息，需要在加入频道成功后获取
     */
    fun registerJoinChannelSuc(onJoinChannelSuc: (ChannelInfo) -> Unit) {
        // A caller that registers after the join already happened gets the current channel info at
        // once, because the bus only delivers later joins.
        if (mChannelCore.channelState == ChannelState.In_Channel) {
            onJoinChannelSuc(mChannelCore.currentChannelInfo)
        }
        // Registering again disposes the held subscription before replacing it.
        mJoinChannelSuccessDisposable?.dispose()
        // Join results are moved to the main thread before the callback runs.
        mJoinChannelSuccessDisposable = RxBus.instance.register(JoinChannelSuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ joinChannelSuccess ->
                    onJoinChannelSuc(joinChannelSuccess.info)
                }, RxUtils.errorConsumer(TAG))
    }

    /**
     * 换台
     */
    fun registerSlideChannel(onSlideChannel: () -> Unit) {
        mSlideChannelDisposable?.dispose()
        // There is no observeOn here, unlike the join subscription, so onSlideChannel runs on
        // whichever thread the event is delivered on.
        mSlideChannelDisposable = RxBus.instance.register(SlideChannelEvent::class.java)
                .subscribe({
                    onSlideChannel()
                }, RxUtils.errorConsumer(TAG))
    }
}
