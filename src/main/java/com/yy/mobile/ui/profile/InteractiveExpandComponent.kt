/*
 * Hosts the live room's interactive bottom area. It inflates a root layout, optionally attaches an
 * encourage-gift controller, gives the public chat view this fragment as parent, and registers
 * necklace beads whose hosts are inner callback objects backed by this component. The interactive
 * root's visibility follows LiveRoomDataCenter state. A ChatInputSwitchEvent arriving through the
 * event binder dispatches an InteractiveExpandVisibleAction, which the data center subscription
 * turns back into a visibility update. The binder and the subscription are set up in onViewCreated
 * and released in onDestroyView.
 */
package com.yy.mobile.ui.profile

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.datacenter.LiveRoomDataCenter
import com.yy.datacenter.action.InteractiveExpandVisibleAction
import com.yy.datacenter.LiveRoomState
import com.yy.mobile.liveapi.necklace.BeadsId
import com.yy.mobile.liveapi.necklace.NecklaceView
import com.yy.mobile.liveapi.necklace.NecklaceManager
import com.yy.mobile.model.StateEventArgs
import com.yy.mobile.model.StateChangedListener
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.profile.bead.DanmuBead
import com.yy.mobile.ui.profile.bead.DynamicBead
import com.yy.mobile.ui.profile.bead.GiftBead
import com.yy.mobile.ui.profile.bead.MenuBead
import com.yy.mobile.ui.profile.bead.RotationBead
import com.yy.mobile.ui.profile.bead.SceneGiftBead
import com.yy.mobile.ui.profile.bead.ShenYouBead
import com.yy.mobile.ui.profile.bead.SpecialConfigGiftBead
import com.yy.mobile.ui.profile.bead.TurnTableBead
import com.yy.mobile.ui.profile.host.DanmuBeadHost
import com.yy.mobile.ui.profile.host.GiftBeadHost
import com.yy.mobile.ui.profile.host.BeadHost
import com.yy.mobile.ui.profile.host.ProfileBeadHost
import com.yy.mobile.ui.profile.host.RotationBeadHost
import com.yy.mobile.ui.profile.host.SceneGiftBeadHost
import com.yy.mobile.ui.profile.host.ShenYouBeadHost
import com.yy.mobile.ui.profile.encouragegift.EncourageGiftController
import com.yy.mobile.ui.publicchat.uiv2.SendPublicChatView
import com.yy.mobile.ui.utils.CommonWebPopupComponent
import com.yy.mobile.util.log.Logger
import com.yy.mobile.util.ActivityUtil
import com.yymobile.core.basechannel.ChannelLinkCore
import com.yymobile.core.CoreManager

import io.reactivex.disposables.Disposable

import kotlin.LazyThreadSafetyMode

/**
 * 互动扩展
 */
open class InteractiveExpandComponent : Component<MvpPresenter<MvpView>, MvpView>() {

    /**
     * 是否启用项链
     */
    @Autowired(name = ENABLE_NECKLACE, desc = "是否要有底部按钮")
    open var enableNecklace: Boolean = true

    /**
     * 是否需要开启送礼引导关注
     */
    @Autowired(name = ENABLE_ENCOURAGE_GIFT, desc = "是否需要送礼引导关注提示")
    open var enableEncourageGift: Boolean = true

    /**
     * The view is looked up on every access rather than cached, so this only works while the
     * fragment has a view; outside that window view!! throws.
     */
    protected val necklaceView: NecklaceView
        get() = view!!.findViewById<NecklaceView>(R.id.neckLaceView)



    /**
     * Handle for the data center subscription. It is disposed before resubscribing in
     * onViewCreated and again in onDestroyView, so at most one subscription is live.
     */
    private var dataCenterDisposable: Disposable? = null
    /**
     * Created on first use and shared by every bead host. That way the isShowing checks and
     * hideWebDialog all act on the one popup. NONE mode adds no locking, so access is expected
     * from a single thread.
     */
    private val commonWebPopupComponent: CommonWebPopupComponent by lazy(LazyThreadSafetyMode.NONE) {
        CommonWebPopupComponent()
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated without a parent, so the layout's root params are not resolved against
        // container; the fragment attaches the returned view itself.
        val view = inflater.inflate(getRootViewResId(), null)
        if (enableEncourageGift){
            // The cast requires the layout's root to be a ViewGroup; a subclass overriding
            // getRootViewResId must keep that.
            EncourageGiftController().attach(view as ViewGroup)
        }


        return view
    }

    override fun onOrientationChanged(isLandScape: Boolean) {
        super.onOrientationChanged(isLandScape)
        // The call is forwarded only when necklaces are enabled; otherwise registerNecklace has
        // set the necklace view to GONE.
        if (enableNecklace) {
            necklaceView.onOrientationChanged(isLandScape)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binder is created once and reused when the view is recreated. bindEvent only
        // registers while its flag is not already set, so repeat calls do not subscribe twice.
        if (mInteractiveExpandComponentSniperEventBinder == null) {
            mInteractiveExpandComponentSniperEventBinder = InteractiveExpandComponentEventBinder()
        }
        mInteractiveExpandComponentSniperEventBinder?.bindEvent(this)
        super.onViewCreated(view, savedInstanceState)

        // Gives the send-chat view this component as its parent fragment; a layout without
        // sendPublicChatView would fail here.
        this.view!!.findViewById<SendPublicChatView>(R.id.sendPublicChatView).run {
            parentFragment = this@InteractiveExpandComponent
        }
        // Drops any earlier subscription before creating a new one, so a repeated onViewCreated
        // does not leave two listeners updating the view.
        dataCenterDisposable?.dispose()
        dataCenterDisposable = LiveRoomDataCenter.INSTANCE.subscribe(object : StateChangedListener<LiveRoomState>() {
            // Only InteractiveExpandVisibleAction reaches onStateChanged, such as the action
            // onChatInputSwitch dispatches.
            private val actions = listOf(InteractiveExpandVisibleAction::class.java)

            override fun getInterestedActions(): List<Class<InteractiveExpandVisibleAction>> {
                return actions
            }

            override fun onStateChanged(eventArgs: StateEventArgs<LiveRoomState>) {
                updateInteractiveExpandVisibility(eventArgs.state)
            }

        })
        // Applies the current state right away rather than waiting for the next matching action.
        updateInteractiveExpandVisibility()
        // This runs after the view exists because both branches of registerNecklace look up
        // necklaceView.
        registerNecklace()
    }

    /**
     * Open so subclasses can register a different bead set. With necklaces enabled, each bead
     * factory gets a host matching its needs. The rotation bead gets the activity context type,
     * scene gift and gift beads get the interactive root layout, and the turntable, special-config
     * gift and dynamic beads share the base host. Without necklaces, beads already registered for
     * the activity are cleared and the view is hidden. Nothing happens while the component has no
     * activity.
     */
    protected open fun registerNecklace() {
        if (enableNecklace) {
            activity?.let { context ->
                NecklaceManager.with(context)
                    ?.addBead(RotationBead.Factory(ActivityContextCallback()), BeadsId.ROTATION_ICON)
                    ?.addBead(DanmuBead.Factory(DanmuCallback()), BeadsId.DANMU_ICON)
                    ?.addBead(ShenYouBead.Factory(ShenYouCallback()), BeadsId.SHENYOU_ICON)
                    ?.addBead(SceneGiftBead.Factory(RootContainerCallback()), BeadsId.SCENE_GIFT_ICON)
                    ?.addBead(GiftBead.Factory(RootLayoutCallback()), BeadsId.GIFT_ICON)
                    ?.addBead(MenuBead.Factory(MenuCallback()), BeadsId.MENU_ICON)
                    ?.addBead(TurnTableBead.Factory(BaseComponentCallback()), BeadsId.TURN_TABLE_ICON)
                    ?.addBead(SpecialConfigGiftBead.Factory(BaseComponentCallback()), BeadsId.SPECIAL_GIFT_ICON)
                    ?.addBead(DynamicBead.Factory(BaseComponentCallback()), BeadsId.DEFAULT_ICON)

                // If NecklaceManager.with returns null the whole chain is skipped, but the view is
                // still made visible.
                necklaceView.visibility = View.VISIBLE
            }
        } else {
            activity?.also {
                NecklaceManager.with(it)?.also {
                    it.clear()
                }
                necklaceView.visibility = View.GONE
            }
        }
    }

    @BusEvent
    fun onChatInputSwitch(chatInputSwitch: ChatInputSwitchEvent) {
        // Shown input means a hidden expand area and vice versa: isShow() true dispatches false.
        // The data center then notifies the subscription from onViewCreated, which updates
        // visibility.
        LiveRoomDataCenter.INSTANCE.dispatch(InteractiveExpandVisibleAction(!chatInputSwitch.isShow()))
    }

    /**
     * Subclasses may supply another layout, but it must still contain neckLaceView,
     * sendPublicChatView and rl_interactive_root_view, since all three are looked up by id.
     */
    protected open fun getRootViewResId() = R.layout.component_interative_expand

    override fun onDestroyView() {
        // The subscription is disposed before the superclass tears down the view, so no later
        // state change reaches updateInteractiveExpandVisibility and its view!! lookup.
        dataCenterDisposable?.dispose()
        super.onDestroyView()
        mInteractiveExpandComponentSniperEventBinder?.unBindEvent()
    }

    /**
     * Defaults to the data center's current state when called without an argument, as
     * onViewCreated does. It switches the interactive root between VISIBLE and GONE.
     */
    private fun updateInteractiveExpandVisibility(state: LiveRoomState = LiveRoomDataCenter.INSTANCE.state) {
        if (state.isInteractiveExpandVisible()) {
            view!!.findViewById<RelativeLayout>(R.id.rl_interactive_root_view).visibility = View.VISIBLE
        } else {
            view!!.findViewById<RelativeLayout>(R.id.rl_interactive_root_view).visibility = View.GONE
        }
    }

    /**
     * Base BeadHost that delegates to the enclosing component. The inner subclasses add each
     * bead's host interface, and several of them add no members of their own.
     */
    protected open inner class BaseComponentCallback : BeadHost {

        /**
         * activity是否有效
         */
        override fun isActivityValid(): Boolean {
            return checkActivityValid()
        }

        /**
         * 返回HostActivity
         */
        override fun getHostActivity(): FragmentActivity? {
            return getActivity()
        }

        /**
         * 网络是否可用
         * @return true为可用
         */
        override fun isNetworkAvailable(): Boolean {
            return this@InteractiveExpandComponent.isNetworkAvailable()
        }

        /**
         * 网络检测
         * @return true为可用
         */
        override fun checkNetToast(): Boolean {
            return this@InteractiveExpandComponent.checkNetToast()
        }


        /**
         * 显示toast
         * @param value 文本资源id
         */
        override fun showToast(value: Int) {
            // Toasts are dropped whenever checkActivityValid reports false.
            if (isActivityValid()) {
                Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * 显示toast
         */
        override fun showToastMessage(text: String?) {
            // Null, empty or whitespace-only text is ignored.
            if (text.isNullOrBlank().not() && isActivityValid()) {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            }
        }


        /**
         * 获取getChildFragmentManager对象
         */
        override fun getChildFragmentManager(): FragmentManager {
            return this@InteractiveExpandComponent.childFragmentManager
        }

        /**
         * 获取FragmentManager对象
         */
        override fun getFragmentManager(): FragmentManager? {
            return this@InteractiveExpandComponent.fragmentManager
        }

        /**
         * 显示WebDialog
         */
        override fun showWebDialog(url: String?, isLandScape: Boolean) {
            Logger.warn(TAG, "show webDialog url :$url")

            // A blank or null url is ignored. A request made while the shared popup is already
            // showing is dropped rather than replacing its url.
            if (url.isNullOrBlank()) {
                return
            }
            if (commonWebPopupComponent.isShowing()) {
                return
            }
            // Nothing is shown when the fragment manager is null. The size is a fixed 260 by 316
            // dp converted with the system density; for example, density 3.0 gives 780 by 948
            // pixels.
            getFragmentManager()?.run {
                this@InteractiveExpandComponent.commonWebPopupComponent
                    .setUrl(url)
                    .setWidth((260 * Resources.getSystem().displayMetrics.density).toInt())
                    .setHeight((316 * Resources.getSystem().displayMetrics.density).toInt())
                    .setBackground(true)
                    .setBackgroundTransparent(true)
                    .setCanceledOnTouchOutside(false)
                    .setGravity(Gravity.CENTER)
                    .setWebViewEventListener(null)
                    .setWindowAnimationId(getWebDialogAnimationId())
                    .show(this, "SenceGiftWebDialogTag")
            }

        }

        /**
         * Picks one of four animation styles: game channels and other channels each have a
         * landscape and a portrait variant, chosen by the host activity's orientation. The
         * ChannelLinkCore lookup is asserted non-null.
         */
        private fun getWebDialogAnimationId(): Int {
            return if (CoreManager.getCore(ChannelLinkCore::class.java)!!.isGameChannel()){
                if (ActivityUtil.isLandscape(getHostActivity())) R.style.LandScapeGameCustomDialogAnimation else R.style.GameCustomDialogAnimation
            }else{
                if (ActivityUtil.isLandscape(getHostActivity())) R.style.LandScapeCustomDialogAnimation else R.style.CustomDialogAnimation
            }

        }


        /**
         * Unlike showWebDialog, this uses the caller's pixel size, does not check whether the
         * popup is showing, and sets no window animation. Only a null url returns early; a blank
         * one does not.
         */
        override fun showWebDialogWithSize(url: String?, width: Int, height: Int) {
            url ?: return
            Logger.info(TAG, "showWebDialog url :$url")
            commonWebPopupComponent.setUrl(url) // 设置dialog url
                .setWidth(width) //设置dialog宽度
                .setHeight(height) //设置dialog高度
                .setBackground(true) //设置dialog弹窗是否有背景
                .setBackgroundTransparent(true) //设置dialog背景是否透明
                .setCanceledOnTouchOutside(false) //设置点击dialog外部是否可以关闭
                .setGravity(Gravity.CENTER) //设置dialog居中显示
                .setWebViewEventListener(null) //设置dialog的WebView事件监听器
                .show(getFragmentManager(), "FirstRecharge")
        }

        /**
         * Does nothing when no popup is showing.
         */
        override fun hideWebDialog() {
            if (commonWebPopupComponent.isShowing()) {
                commonWebPopupComponent.hide()
            }
        }
    }

    /**
     * Host for the rotation bead, adding the component's activity context type on top of the base
     * callbacks.
     */
    protected inner class ActivityContextCallback : BaseComponentCallback(), RotationBeadHost {
        override fun getActivityContextType(): Int {
            return this@InteractiveExpandComponent.getActivityContext()
        }
    }

    /**
     * This and RootLayoutCallback return the same rl_interactive_root_view, typed as ViewGroup
     * here and as RelativeLayout for gift beads. Both need the fragment's view to exist.
     */
    protected inner class RootContainerCallback : BaseComponentCallback(), SceneGiftBeadHost {
        override fun getRootContainer(): ViewGroup {
            return view!!.findViewById<RelativeLayout>(R.id.rl_interactive_root_view)
        }

    }
    protected inner class DanmuCallback : BaseComponentCallback(), DanmuBeadHost
    protected inner class ShenYouCallback : BaseComponentCallback(), ShenYouBeadHost
    protected inner class RootLayoutCallback : BaseComponentCallback(), GiftBeadHost {
        override fun getRootLayout(): RelativeLayout {
            return view!!.findViewById(R.id.rl_interactive_root_view)
        }

    }

    protected inner class MenuCallback : BaseComponentCallback(), ProfileBeadHost

    /**
     * Event binder instance, created in onViewCreated only when absent and then kept for later
     * views.
     */
    private var mInteractiveExpandComponentSniperEventBinder: EventBinder<InteractiveExpandComponent>? = null

    companion object{
        private const val TAG = "InteractiveExpandComponent"

        /**
         * 是否启用项链
         */
        const val ENABLE_NECKLACE = "enableNecklace"

        /**
         * Autowired key for enableEncourageGift, which onCreateView reads to decide whether to
         * attach EncourageGiftController.
         */
        const val ENABLE_ENCOURAGE_GIFT = "enableEncourageGift"

    }
}
