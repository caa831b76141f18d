/*
 * Presenter for the Vivo audience plugin that starts and destroys it through Small actions bound
 * to its own lifecycle, and forwards unhandled back presses to the plugin bus. The start action
 * follows super.onCreate, and the destroy action precedes super.onDestroy. Both actions read the
 * view's activity, so the view must be attached at those points. The companion factory creates
 * instances for the template.
 */
package com.yy.mobile.ui.basicchanneltemplate.presenter

import android.content.Intent
import android.os.Bundle

import com.duowan.mobile.basemedia.presenter.factory.PresenterFactory
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.PresenterContainer
import com.duowan.mobile.basemedia.watchlive.template.BasePresenter
import com.duowan.mobile.entlive.events.BackPressedEvent
import com.yy.android.small.Small
import com.yy.mobile.plugin.pluginunionlive.PluginBus

class VivoAudiencePresenter<V : AbstractComponentContainer> (presenterContainer: PresenterContainer<V>?) : BasePresenter<V>(presenterContainer) {

    override fun onBackPressed(): Boolean {
        // A BackPressedEvent(true) is posted only when the base implementation returns false, and
        // true is returned either way.
        if (!super.onBackPressed()) {
            PluginBus.get().post(BackPressedEvent(true))
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent("START_VIVO_AUDIENCE_ACTION")
        // Throws if view is null; the activity itself is passed on unchecked.
        Small.startAction(intent, view!!.activity)
    }

    override fun onDestroy() {
        // Sent before super.onDestroy, so the activity is read before the base teardown.
        val intent = Intent("DESTORY_VIVO_AUDIENCE_ACTION")
        Small.startAction(intent, view!!.activity)
        super.onDestroy()
    }

    companion object {

        @JvmField
        val FACTORY: PresenterFactory = object : PresenterFactory {

            // The suppression matches the other factories; the create call has no explicit cast.
            @Suppress("UNCHECKED_CAST")
            override fun <V : AbstractComponentContainer> create(presenterContainer: PresenterContainer<V>?): BasePresenter<V> {
                return VivoAudiencePresenter(presenterContainer)
            }
        }
    }
}
