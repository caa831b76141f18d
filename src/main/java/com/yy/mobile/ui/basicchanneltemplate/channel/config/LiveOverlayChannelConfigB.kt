package com.yy.mobile.ui.basicchanneltemplate.channel.config

import com.duowan.mobile.basemedia.presenter.factory.PresenterFactory
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentConfig
import com.yy.mobile.ui.basicchanneltemplate.presenter.PluginEventPresenter

/**
 * The channel config of LiveOverlayContainerB: back presses are posted as plug-in events.
 */
class LiveOverlayChannelConfigB(parent: TrunkContainerConfig) : ComponentConfig(parent) {
    override val factory: PresenterFactory
        get() = PluginEventPresenter.FACTORY
}
