package com.yy.mobile.ui.basicchanneltemplate.channel.config

import android.os.Bundle

import com.duowan.mobile.basemedia.presenter.factory.PresenterFactory
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentConfig
import com.yy.mobile.ui.basicchanneltemplate.presenter.ChannelEventPresenter
import com.yy.mobile.ui.profile.InteractiveExpandComponent

/**
 * The channel config of LiveOverlayContainerA: back presses are posted as channel events.
 */
class LiveOverlayChannelConfigA(parent: TrunkContainerConfig) : ComponentConfig(parent) {
    override val factory: PresenterFactory
        get() = ChannelEventPresenter.FACTORY

    companion object {

        /**
         * The overlay keeps both the bottom bar and the gift-to-follow tip; a new Bundle per call.
         */
        @JvmStatic
        fun getOverlayArgs(): Bundle {
            val bundle = Bundle()
            bundle.putBoolean(InteractiveExpandComponent.ENABLE_NECKLACE, true)
            bundle.putBoolean(InteractiveExpandComponent.ENABLE_ENCOURAGE_GIFT, true)
            return bundle
        }
    }
}
