package com.yy.mobile.ui.basicchanneltemplate.channel.config

import com.duowan.mobile.basemedia.presenter.factory.PresenterFactory
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentConfig
import com.yy.mobile.ui.basicchanneltemplate.presenter.ExitOnBackPresenter

/**
 * The channel config of VideoOnlyContainer: an unhandled back press leaves the channel.
 */
class VideoOnlyChannelConfig(parent: TrunkContainerConfig) : ComponentConfig(parent) {
    override val factory: PresenterFactory
        get() = ExitOnBackPresenter.FACTORY
}
