/*
 * Component config for the entertainment play mode whose presenters come from
 * VivoAudiencePresenter's factory. Entering queries the new-user packet core and dispatches the
 * entertainment play mode to LiveRoomDataCenter. Exiting dispatches an empty mode.
 */
package com.yy.mobile.ui.basicchanneltemplate.config.channel

import android.os.Bundle

import com.duowan.mobile.basemedia.presenter.factory.PresenterFactory
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentConfig
import com.yy.datacenter.LiveRoomDataCenter
import com.yy.datacenter.action.PlayModeAction
import com.yy.mobile.ui.basicchanneltemplate.presenter.VivoAudiencePresenter
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.redpacket.newuserpacket.INewUserPacketCore

class EntertainmentChannelConfig(parent: TrunkContainerConfig) : ComponentConfig(parent) {

    override fun onEnter(bundle: Bundle?) {
        val newUserPacketCore = ICoreManagerBase.getCore(INewUserPacketCore::class.java)
        // The packet query runs on every enter, before the play mode is dispatched.
        newUserPacketCore.queryNewUserPacket()
        LiveRoomDataCenter.INSTANCE.dispatch(PlayModeAction("entertainment"))
    }

    override fun onExit() {
        // An empty mode string replaces the "entertainment" value set in onEnter, so enter and
        // exit dispatch in pairs.
        LiveRoomDataCenter.INSTANCE.dispatch(PlayModeAction(""))
    }

    override val factory: PresenterFactory
        get() = VivoAudiencePresenter.FACTORY
}
