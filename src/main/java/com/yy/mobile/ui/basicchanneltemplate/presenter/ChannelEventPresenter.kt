/*
 * Presenter whose back handling falls through to the plugin bus, with a factory that the template
 * uses to create it.
 */
package com.yy.mobile.ui.basicchanneltemplate.presenter

import com.duowan.mobile.basemedia.presenter.factory.PresenterFactory
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.PresenterContainer
import com.duowan.mobile.basemedia.watchlive.template.BasePresenter
import com.duowan.mobile.entlive.events.BackPressedEvent
import com.yy.mobile.plugin.pluginunionlive.PluginBus

class ChannelEventPresenter <V : AbstractComponentContainer> (presenterContainer: PresenterContainer<V>?) : BasePresenter<V>(presenterContainer) {

    override fun onBackPressed(): Boolean {
        // A BackPressedEvent(true) is posted on PluginBus only when the base implementation
        // returns false.
        if (!super.onBackPressed()) {
            PluginBus.get().post(BackPressedEvent(true))
        }
        // Returns true in both branches, so this presenter always reports the press as handled.
        return true
    }

    companion object {

        @JvmField
        val FACTORY: PresenterFactory = object : PresenterFactory {

            override fun <V : AbstractComponentContainer> create(presenterContainer: PresenterContainer<V>?): BasePresenter<V> {
                return ChannelEventPresenter(presenterContainer)
            }
        }
    }
}
