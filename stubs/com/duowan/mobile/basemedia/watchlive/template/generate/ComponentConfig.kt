/* Stand-in for the host app: the channel config of a container (its presenter factory, entry and exit). */
package com.duowan.mobile.basemedia.watchlive.template.generate

import android.os.Bundle

import com.duowan.mobile.basemedia.presenter.factory.PresenterFactory

/**
 * Written in Kotlin because the plug-in's configs override [factory] as a property. The room calls
 * [onEnter] when it shows the container and [onExit] when it leaves it.
 */
abstract class ComponentConfig(protected val parent: TrunkContainerConfig) {

    abstract val factory: PresenterFactory

    open fun onEnter(bundle: Bundle?) {
    }

    open fun onExit() {
    }
}
