/*
 * Presenter that ties the Meipai plugin to its own lifecycle through Small actions and forwards
 * unhandled back presses to the plugin bus. onCreate starts the Meipai main action after the base
 * setup, and onDestroy sends the destroy action before the base teardown. Both actions read the
 * view's activity, so both need the view to be attached. The companion factory creates instances
 * for the template.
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

class MeipaiPresenter<V : AbstractComponentContainer> (presenterContainer: PresenterContainer<V>?) : BasePresenter<V>(presenterContainer) {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val intent = Intent("START_ACTION_MEIPAI_MAIN")
        // Throws if view is null; the activity itself is passed on unchecked.
        Small.startAction(intent, view!!.activity)
    }

    override fun onDestroy() {
        // Sent before super.onDestroy, so the activity is read while the base presenter has not
        // yet torn down.
        val intent = Intent("START_ACTION_MEIPAI_DESTROY")
        Small.startAction(intent, view!!.activity)
        super.onDestroy()
    }

    override fun onBackPressed(): Boolean {
        // A BackPressedEvent(true) is posted only when the base implementation returns false, and
        // true is returned either way.
        if (!super.onBackPressed()) {
            PluginBus.get().post(BackPressedEvent(true))
        }
        return true
    }

    companion object {

        @JvmField
        val FACTORY: PresenterFactory = object : PresenterFactory {

            // The suppression matches the other factories; the create call below has no explicit
            // cast.
            @Suppress("UNCHECKED_CAST")
            override fun <V : AbstractComponentContainer> create(presenterContainer: PresenterContainer<V>?): BasePresenter<V> {
                return MeipaiPresenter(presenterContainer)
            }
        }
    }
}
