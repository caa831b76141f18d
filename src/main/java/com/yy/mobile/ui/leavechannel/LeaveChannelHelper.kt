/*
 * Tracks which anchor uid is on top of the mic, whether the user follows that anchor and when the
 * channel was joined, so that leaving either exits at once or first shows a follow prompt. onStart
 * seeds the uid and subscribes to join, follow, unfollow, login, mic and social-anchor events on
 * one shared CompositeDisposable. It then handles a channel that was already joined directly. Each
 * event updates mLastTopMicUid or mHasSubscibeAnchor, mostly by re-running
 * checkHasSubscribeAnchor. leaveChannel reads this state through shouldShowLeaveTip, and release
 * stops all further updates.
 */
package com.yy.mobile.ui.leavechannel

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.yy.a.a.ejn
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.fpu
import com.yy.mobile.liveapi.o.a.ghc
import com.yy.mobile.plugin.main.a.guf
import com.yy.mobile.plugin.main.a.gww
import com.yy.mobile.plugin.main.a.gxm
import com.yy.mobile.plugin.main.a.hnc
import com.yy.mobile.plugin.main.a.hnd
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.utils.mvf
import com.yy.mobile.util.log.pbb
import com.yy.mobile.util.owl
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.channel.ChannelState
import com.yymobile.core.channelofficialInfo.rag
import com.yymobile.core.qfx
import com.yymobile.core.qgd
import com.yymobile.core.subscribe.toa
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 离开频道后续操作辅助类
 *
 */
class LeaveChannelHelper {
    /**
     * Holds every event subscription made in onStart, so release can dispose them together.
     */
    private val mEventSub = CompositeDisposable()
    /**
     * The single pending follow-state query. It is disposed before a new query starts and when a
     * follow or unfollow result arrives, so an older answer cannot overwrite a newer state.
     */
    private var mAnchorOnlineSub: Disposable? = null
    //麦上或频道主播麦最后一个uid
    private var mLastTopMicUid: Long = 0
    //已关注该频道主播
    private var mHasSubscibeAnchor = false

    //进入频道时间戳
    private var mJoinChannelTime: Long = 0

    /**
     * 启动辅助类
     */
    fun onStart() {
        //获取上次进入频道由服务器返回的主播id
        mLastTopMicUid = qgd.bhjn()?.gjh() ?: 0
        registJoinChannelEvent()
        //后续通过登陆成功或麦位更新修正
        registSubscribeResultEvent()
        registUnSubscribeResultEvent()
        registLoginSucceedEvent()
        registMicUpdateEvent()
        registSocialAnchorInfoEvent()
        // When the channel was joined before onStart, no join event will arrive, so the join
        // handling runs here directly.
        if (qgd.bhjn()?.bita() == ChannelState.In_Channel) {
            onJoinChannelSuccess(qgd.bhjn()?.bisz())
        }
    }

    /**
     * 进入频道成功回调
     */
    private fun registJoinChannelEvent() {
        mEventSub.add(fpu.zhu().zhz(gww::class.java)
            .subscribe({
                onJoinChannelSuccess(it.adzg())
            }, {
                pbb.bcek(TAG, "registJoinChannelEvent error:", it)
            })
        )
    }

    /**
     * 关注成功回调
     */
    private fun registSubscribeResultEvent() {
        mEventSub.add(fpu.zhu().zhz(hnc::class.java)
            .subscribe({
                // Only a successful result for the current top-mic uid changes the flag; results
                // for any other uid are ignored.
                if (it.afci() == mLastTopMicUid && it.afcj()) {
                    owl.bbcz(mAnchorOnlineSub)
                    pbb.bcee(TAG, "subscribe Success")
                    mHasSubscibeAnchor = true
                }
            }, {
                pbb.bcek(TAG, "registSubscribeResultEvent error:", it)
            })
        )
    }

    /**
     * 取消关注成功回调
     */
    private fun registUnSubscribeResultEvent() {
        mEventSub.add(fpu.zhu().zhz(hnd::class.java)
            .subscribe({
                // Mirrors the follow handler: only a successful unfollow of the current uid clears
                // the flag.
                if (it.afcl() == mLastTopMicUid && it.afcm()) {
                    owl.bbcz(mAnchorOnlineSub)
                    pbb.bcee(TAG, "unSubscribe Success")
                    mHasSubscibeAnchor = false
                }
            }, owl.bbda(TAG))
        )
    }

    /**
     * 登陆成功后修正主播关注状态
     */
    private fun registLoginSucceedEvent() {
        mEventSub.add(fpu.zhu().zhz(guf::class.java)
            .subscribe({
                pbb.bcee(TAG, "onLoginSuccess checkHasSubscribe")
                checkHasSubscribeAnchor()
            }, owl.bbda(TAG))
        )
    }

    /**
     * mic更新后修正主播关注状态
     */
    private fun registMicUpdateEvent() {
        mEventSub.add(fpu.zhu().zhz(gxm::class.java)
            .subscribe({
                // The new top-mic uid replaces the old one before the follow state is queried
                // again for it.
                mLastTopMicUid = it.aeaj()
                pbb.bcee(TAG, "onMicUpdate: $mLastTopMicUid checkHasSubscribe")
                checkHasSubscribeAnchor()
            }, owl.bbda(TAG))
        )
    }

    /**
     * 社交频道信息返回后修正主播关注状态 包含观众和主播麦位的topUid以及move状态等信息
     */
    private fun registSocialAnchorInfoEvent() {
        mEventSub.add(fpu.zhu().zhz(ghc::class.java)
            .subscribe({
                mLastTopMicUid = it.aclr
                pbb.bcee(TAG, "onSocialAnchorInfo: $mLastTopMicUid checkHasSubscribe")
                checkHasSubscribeAnchor()
            })
        )
    }

    /**
     * 进入频道成功
     */
    private fun onJoinChannelSuccess(info: ChannelInfo?) {
        info?.run {
            pbb.bcee(TAG, "onJoinChannelSuccess:$topSid")
            mLastTopMicUid = qgd.bhjn()?.gjh() ?: 0
            // Official channels keep the join time at 0, which makes shouldShowLeaveTip skip the
            // prompt.
            mJoinChannelTime = if (isOfficialChannel(this)) 0 else System.currentTimeMillis()
            checkHasSubscribeAnchor()
        }
    }

    /**
     * 是否为官方频道
     */
    private fun isOfficialChannel(info: ChannelInfo?): Boolean {
        if (info == null) return true
        // When the lookup component is missing or returns null, the channel counts as official, so
        // no prompt is shown.
        return (qfx.bhfd(rag::class.java) as rag?)?.bkyu(info.topSid) ?: true
    }

    /**
     * 检查主播关注状态
     */
    private fun checkHasSubscribeAnchor() {
        // A uid of 0 or less means no anchor is known, so the flag is cleared without a query.
        if (mLastTopMicUid <= 0) {
            mHasSubscibeAnchor = false
            return
        }
        // If the toa component is missing, mAnchorOnlineSub becomes null and the flag keeps its
        // previous value.
        owl.bbcz(mAnchorOnlineSub)
        mAnchorOnlineSub = (qfx.bhfd(toa::class.java) as toa?)
            ?.caif(mLastTopMicUid)
            ?.subscribe({
                pbb.bcee(TAG, "checkHasSubscribeAnchor $it")
                mHasSubscibeAnchor = it
            }, {
                pbb.bcek(TAG, "checkHasSubscribeAnchor error:", it)
            })
    }

    /**
     * 离开频道
     */
    fun leaveChannel(activity: FragmentActivity?) {
        // Returns without leaving the channel when the activity check fails.
        if (!mvf.avfw(activity)) return
        // Without a prompt, the channel is left and the activity finished at once; otherwise only
        // the prompt is shown and the activity stays open.
        if (!shouldShowLeaveTip()) {
            (qgd.bhji(IBasicFunctionCore::class.java) as IBasicFunctionCore?)?.akwf(-1)
            qgd.bhjn()?.biuq()
            activity?.finish() ?: return
        } else {
            showLeaveChannelTip(activity!!)
        }
    }

    /**
     * 是否应该显示离开频道提示
     */
    private fun shouldShowLeaveTip(): Boolean {
        //当用户未登录时
        if (!LoginUtil.isLogined()) {
            pbb.bcee(TAG, "user is not logged in")
            return false
        }

        //进入频道时间短，直接离开频道
        if (mJoinChannelTime <= 0 || System.currentTimeMillis() - mJoinChannelTime <= LEAVE_TIP_LIMIT_TIME) {
            pbb.bcee(TAG, "joinchannel time not enough")
            return false
        }

        //当前频道为官方频道
        if (isOfficialChannel(qgd.bhjn()?.bisz())) {
            pbb.bcee(TAG, "current channel is not official channel")
            return false
        }
        pbb.bcee(TAG, "lastTopMicUid:$mLastTopMicUid,hasSubscibeAnchor:$mHasSubscibeAnchor")
        //当主播不为空且未关注时
        return mLastTopMicUid > 0 && !mHasSubscibeAnchor
    }

    /**
     * 显示离开频道提示
     */
    private fun showLeaveChannelTip(activity: FragmentActivity) {
       (qgd.bhji(ejn::class.java) as ejn?)?.let {
            // A true result from tmq means the prompt was handled there, so the default dialog is
            // not shown.
            if (it.tmq(mLastTopMicUid, activity.supportFragmentManager)) {
                return
            }
        }
        LeaveChannelTipComponent().let {
            // The dialog reads the top-mic uid from the "anchor_uid" argument.
            it.arguments = Bundle().apply {
                putLong("anchor_uid", mLastTopMicUid)
            }
            activity.supportFragmentManager?.let { manager ->
                it.show(manager, TAG)
            }
        }

    }

    /**
     * Disposes all event subscriptions and any pending query; after this, no event changes the
     * helper's state.
     */
    fun release() {
        owl.bbcz(mEventSub)
        owl.bbcz(mAnchorOnlineSub)
    }

    companion object {
        private const val TAG = "LeaveChannelHelper"
        //进入频道后多久弹离开频道提示框 多久内只显示退出键
        private const val LEAVE_TIP_LIMIT_TIME = 5 * 60 * 1000
    }

}
