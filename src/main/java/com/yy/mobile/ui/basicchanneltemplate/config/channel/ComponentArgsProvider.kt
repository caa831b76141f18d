package com.yy.mobile.ui.basicchanneltemplate.config.channel

import android.os.Bundle

import com.duowan.mobile.basemedia.presenter.factory.PresenterFactory
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentConfig
import com.yy.mobile.ui.basicchanneltemplate.presenter.ExitOnBackPresenter
import com.yy.mobile.ui.profile.InteractiveExpandComponent

/**
 * The channel config of the basic live container. Its templates take their arguments from the
 * companion: each call returns a new Bundle.
 */
class ComponentArgsProvider(parent: TrunkContainerConfig) : ComponentConfig(parent) {
    override val factory: PresenterFactory
        get() = ExitOnBackPresenter.FACTORY

    companion object {

        /**
         * The basic live room keeps the bottom bar and has no gift-to-follow tip.
         */
        @JvmStatic
        fun getBasicLiveArgs(): Bundle {
            val bundle = Bundle()
            bundle.putBoolean(InteractiveExpandComponent.ENABLE_NECKLACE, true)
            bundle.putBoolean(InteractiveExpandComponent.ENABLE_ENCOURAGE_GIFT, false)
            return bundle
        }

        /**
         * The mic order list of the basic live room takes no arguments of its own.
         */
        @JvmStatic
        fun getBasicLiveMicArgs(): Bundle = Bundle()

        /**
         * The shared default: no arguments beyond the component's own defaults.
         */
        @JvmStatic
        fun getDefaultArgs(): Bundle = Bundle()
    }
}
