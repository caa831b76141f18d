/*
 * Puts a menu button with a red dot into a bead strip on a profile screen, and shows a quick tip
 * next to it. createView inflates the button, keeps the red-dot view and builds a quick-tip
 * controller anchored to the button. The attach, visibility and position callbacks collapse or
 * expand the bead context and then work out the red dot again from the basic-function core's
 * red-dot list. The presenter is attached and detached together with the bead. It also supplies
 * the target uid when the tip's private-chat action runs handleMenuClick.
 */
package com.yy.mobile.ui.profile.bead

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.yy.api.core.IProfileEntryCore
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadContext
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadQuickTipController
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.QuickTip
import com.yy.mobile.liveapi.necklace.QuickTips
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicfunction.BasicFunctionNavigator
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.privatechat.PrivateChatMessageTips
import com.yy.mobile.ui.profile.component.ProfileHost
import com.yy.mobile.util.ScreenUtils
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.yymobile.core.CoreFactory
import com.yymobile.core.statistic.IMenuStatisticCore
import com.yymobile.core.statistic.IStatisticCore

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

/**
 — Android 菜单按钮控制器。
 */
class MenuBead(val host: ProfileHost, beadContext: BeadContext) : Bead(beadContext) {

    /**
     * Stays null until createView finds the dot, and while it is null showRedDot and hideRedDot do
     * nothing and return null.
     */
    private var redDotView: View? = null

    private val presenter = MenuBeadPresenter(this)

    /**
     * The core is looked up once, on first access, and NONE mode adds no locking, so access must
     * stay on one thread.
     */
    private val basicFunctionCoreLazy: Lazy<IBasicFunctionCore> =
            lazy(LazyThreadSafetyMode.NONE) { CoreFactory.getCore(IBasicFunctionCore::class.java) }

    private val mBasicFunctionCore: IBasicFunctionCore
        get() = basicFunctionCoreLazy.value

    /**
     * Set only in createView, so before that the tip calls are no-ops.
     */
    private var quickTipController: BeadQuickTipController? = null

    @SuppressLint("InflateParams")
    override fun createView(): View? {
        // Without an activity no view is built, and redDotView and quickTipController stay null.
        val ctx = host.getActivity() ?: return null
        val inflater = LayoutInflater.from(ctx)
        // With a non-null root and no attach flag, inflate attaches the layout to the new
        // FrameLayout and returns that wrapper, so the click listener and the tip anchor apply to
        // the wrapper.
        val view = inflater.inflate(
                R.layout.icon_interactive_expand_menu,
                FrameLayout(host.getActivity()).apply {
                    layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
        )
        redDotView = view.findViewById<ImageView>(R.id.btn_more_menu_red_dot)

        // createQuickTip needs the host to still have an activity when the tip is built.
        quickTipController = object : BeadQuickTipController(this, host.getActivity()) {
            override fun createQuickTip(): QuickTip {
                return QuickTips.from(host.getActivity()!!)
                        .content(PrivateChatMessageTips(host.getActivity()!!).privateChat {
                            handleMenuClick()
                        })
                        .anchor(view)
            }
        }

        return view
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The menu opens unless a profile-entry core exists and intercepts the click. The click is
        // reported only when the statistic core exists, and the source is always tagged with TAG.
        view.setOnClickListener {
            val core = CoreFactory.getCore(IProfileEntryCore::class.java)
            if (core == null || !core.interceptMenuClick()) {
                mBasicFunctionCore.showBasicFunctionMenu()
            }
            if (CoreFactory.getCore(IMenuStatisticCore::class.java) != null) {
                CoreFactory.getCore(IMenuStatisticCore::class.java).reportMenuClick()
            }
            CoreFactory.getCore(IBasicFunctionCore::class.java).setMenuClickSource(TAG)
        }
    }

    override fun onAttached() {
        super.onAttached()
        // In landscape this passes true and collapses the bead context. In portrait it passes
        // false, expands it and reports a menu show.
        onMenuVisibilityChanged(ScreenUtils.isLandscape(host.getActivity()))
        presenter.onAttach()
    }

    override fun onDetached() {
        super.onDetached()
        presenter.onDetach()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        onMenuVisibilityChanged(visible)
    }

    override fun onPositionChanged(visible: Boolean, position: Int) {
        super.onPositionChanged(visible, position)
        // The red dot depends on the expanded state, so it is checked again after a move.
        updateRedDotVisibility()
    }

    private fun onMenuVisibilityChanged(visible: Boolean) {
        if (visible) {
            // Expand or collapse must come before updateRedDotVisibility, because the red dot
            // reads isExpanded.
            getBeadContext().collapse()
        } else {
            getBeadContext().expand()

            if (CoreFactory.getCore(IMenuStatisticCore::class.java) != null) {
                CoreFactory.getCore(IMenuStatisticCore::class.java).reportMenuShow()
            }
        }
        updateRedDotVisibility()
    }

    private fun updateRedDotVisibility() {
        // The dot shows only when the host is active, the red-dot list is non-empty and the
        // context is expanded. For example, two red-dot functions in a collapsed context still
        // leave it hidden.
        if (host.isActive()) {
            if (mBasicFunctionCore.getRedDotFunctions() != null
                    && mBasicFunctionCore.getRedDotFunctions().size > 0
                    && getBeadContext().isExpanded()) {
                showRedDot()
            } else {
                hideRedDot()
            }
        } else {
            hideRedDot()
        }
    }

    /**
     * A tip is allowed only while the bead context is expanded.
     */
    fun canShowQuickTip(): Boolean = getBeadContext().isExpanded()

    fun showQuickTipDelayed() {
        val ctrl = quickTipController
        // A tip that is already showing is left alone rather than shown again with 10000.
        if (ctrl != null && ctrl.isShowing()) return
        quickTipController?.show(10000)
    }

    /**
     * Returns null when no controller exists yet.
     */
    fun dismissQuickTip(): Unit? = quickTipController?.dismiss()

    fun showRedDot(): View? {
        val dot = redDotView ?: return null
        dot.visibility = View.VISIBLE
        return dot
    }

    fun hideRedDot(): View? {
        val dot = redDotView ?: return null
        dot.visibility = View.GONE
        return dot
    }

    /**
     * When logged in, the profile for the presenter's uid opens unless a profile-entry core
     * refuses, and the event is sent either way. When logged out, the login dialog shows only if
     * the host is active and the fragment API is available. The tip is dismissed in both cases.
     */
    private fun handleMenuClick() {
        if (LoginUtil.isLogined()) {
            val uid = presenter.getTargetUid()
            val profileCore = CoreFactory.getCore(IProfileEntryCore::class.java)
            if (profileCore == null || profileCore.shouldOpenProfile(uid, host.getOwner())) {
                BasicFunctionNavigator.openProfile(host.getOwner(), uid)
            }

            CoreFactory.getCore(IStatisticCore::class.java).sendEvent(LoginUtil.getUid(), "51032", "0010")
        } else {
            if (host.isActive() && CoreApiManager.getInstance() != null &&
                    CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java) != null) {
                CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)!!.showLoginDialog(host.getActivity())
            }
        }
        quickTipController?.dismiss()
    }

    /**
     * Makes a new bead for each bead context, all sharing one host, and leaves the lifecycle and
     * config unused.
     */
    class Factory(private val host: ProfileHost) : BeadFactory {
        override fun create(beadContext: BeadContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): Bead {
            return createBead(beadContext, lifecycle, beadsConfig)
        }

        fun createBead(beadContext: BeadContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): MenuBead {
            return MenuBead(host, beadContext)
        }
    }

    companion object {
        /**
         * Also used as the menu click source.
         */
        const val TAG = "MenuBead"
    }
}
