/*
 * Component config for the default channel template that only picks MeipaiPresenter's factory and
 * keeps every other ComponentConfig behaviour.
 */
package com.yy.mobile.ui.basicchanneltemplate.config.channel

import com.duowan.mobile.basemedia.presenter.factory.PresenterFactory
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentConfig
import com.yy.mobile.ui.basicchanneltemplate.presenter.MeipaiPresenter

class DefaultChannelConfig(parent: TrunkContainerConfig) : ComponentConfig(parent) {
    override val factory: PresenterFactory
        get() = MeipaiPresenter.FACTORY
}
