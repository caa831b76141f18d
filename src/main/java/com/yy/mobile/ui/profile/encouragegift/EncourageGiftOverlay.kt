/*
 * Shows the encouragement gift view inside a container while the activity-scoped
 * EncourageGiftViewModule reports that it should be visible. bindContainer stores the container
 * and subscribes a ShowViewObserver, with the activity as lifecycle owner, to the ViewModel's
 * show-view LiveData. onShowViewChanged then builds the view once from the container's context,
 * attaches it at the bottom-right corner when it is detached, and switches its visibility with
 * each value.
 */
package com.yy.mobile.ui.profile.encouragegift

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.RelativeLayout.LayoutParams

import com.yy.mobile.util.DensityUtil
import com.yy.mobile.util.log.Logger
import com.yymobile.core.CoreManager
import com.yymobile.core.statistic.MenuStatistics

class EncourageGiftOverlay {
    private var viewModule: EncourageGiftViewModule? = null
    private var giftView: EncourageGiftView? = null
    private var parentContainer: ViewGroup? = null

    fun bindContainer(container: ViewGroup?) {
        parentContainer = container
        // Without a FragmentActivity context, no ViewModel is fetched and this call observes
        // nothing.
        if (parentContainer != null && parentContainer!!.context is FragmentActivity) {
            val activity = parentContainer!!.context as FragmentActivity
            // The ViewModel is scoped to the activity, so overlays bound in the same activity
            // share one instance and its show state.
            viewModule = ViewModelProviders.of(activity).get(EncourageGiftViewModule::class.java)
            viewModule?.isShowView()?.observe(container!!.context as FragmentActivity, ShowViewObserver(container, this))
        }
    }

    fun onShowViewChanged(showView: Boolean?, context: Context) {
        if (showView != null) {
            Logger.info(TAG, "isShowView changed:$showView")
            if (showView) {
                GiftStatistics.reportGiftShow()
                // The view is created on the first true value and then reused, because hiding
                // never discards it.
                if (giftView == null) {
                    giftView = EncourageGiftView(parentContainer?.context)
                }
                // The view is attached only while it has no parent, so repeated true values don't
                // add it twice. The menu statistic fires once per attach, while the show report
                // above fires on every true value.
                if (giftView != null && giftView?.parent == null) {
                    val layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                    ).apply {
                        addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        rightMargin = DensityUtil.dipToPx(6F, context).toInt()
                        bottomMargin = DensityUtil.dipToPx(8F, context).toInt()
                    }
                    parentContainer?.addView(giftView, layoutParams)
                    CoreManager.getCore(MenuStatistics::class.java)?.onGiftShown()
                }
                giftView?.visibility = View.VISIBLE
            } else {
                // GONE leaves the view attached, so the next true value only makes it visible
                // again.
                giftView?.visibility = View.GONE
            }
        }
    }

    companion object {

        const val TAG = "EncourageGiftViewModule"

    }
}
