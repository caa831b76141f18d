/*
 * Component config for the Meipai channel that uses MeipaiPresenter's factory and can build an
 * argument Bundle from values held by the parent container.
 */
package com.yy.mobile.ui.basicchanneltemplate.config.channel

import android.os.Bundle

import com.duowan.mobile.basemedia.presenter.factory.PresenterFactory
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentConfig
import com.yy.mobile.ui.basicchanneltemplate.presenter.MeipaiPresenter

class MeipaiChannelConfig(parent: TrunkContainerConfig) : ComponentConfig(parent) {
    override val factory: PresenterFactory
        get() = MeipaiPresenter.FACTORY

    /**
     * Copies the screenshot url from the parent under the same key and adds a fixed second-video
     * controller path, giving a fresh Bundle on each call.
     */
    fun buildArguments(): Bundle {
        val url = parent.getString("channel_screenshot_url")
        val bundle = Bundle()
        bundle.putString("channel_screenshot_url", url)
        bundle.putString("channel_second_video_controller", "/MeipaiSecondVideo/UserInfo/Meipai")
        return bundle
    }
}
