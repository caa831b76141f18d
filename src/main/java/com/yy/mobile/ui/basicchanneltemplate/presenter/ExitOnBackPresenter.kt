/*
 * Presenter that ends the channel session on an unhandled back press, created through its
 * companion factory.
 */
package com.yy.mobile.ui.basicchanneltemplate.presenter

import com.duowan.mobile.basemedia.presenter.factory.PresenterFactory
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.PresenterContainer
import com.duowan.mobile.basemedia.watchlive.template.BasePresenter
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ChannelActivityUtils
import com.yymobile.core.ICoreManagerBase

/**
 * 返回键未被处理时，离开频道并关闭页面
 */
class ExitOnBackPresenter<V : AbstractComponentContainer> (presenterContainer: PresenterContainer<V>?) : BasePresenter<V>(presenterContainer) {

    override fun onBackPressed(): Boolean {
        // Throws if the view or its activity is null, and this check runs before the base handler
        // is consulted.
        val activity = view!!.activity!!
        if (!super.onBackPressed()){
            // Outside a channel activity an unhandled back press does nothing further.
            if (ChannelActivityUtils.isChannelActivity(activity)){
                // Leaves the channel before finishing the activity.
                ICoreManagerBase.getChannelLinkCore().leaveChannel()
                activity.finish()
            }
        }
        // True is returned whether or not anything above ran.
        return true
    }

    companion object {

        @JvmField
        val FACTORY: PresenterFactory = object : PresenterFactory {

            override fun <V : AbstractComponentContainer> create(presenterContainer: PresenterContainer<V>?): BasePresenter<V> {
                return ExitOnBackPresenter(presenterContainer)
            }
        }
    }
}
