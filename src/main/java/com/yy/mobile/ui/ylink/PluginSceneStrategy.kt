/*
 * Delegates scene lookup to whatever PluginSceneLoader is registered with CoreManager, for the
 * release and test flavors.
 */
package com.yy.mobile.ui.ylink

import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy
import com.duowan.mobile.basemedia.watchlive.template.SceneHost
import com.duowan.mobile.basemedia.watchlive.template.SceneParam
import com.duowan.mobile.basemedia.watchlive.template.TemplateScene
import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.SpdtReleaseMode
import com.unionyy.mobile.spdt.annotation.SpdtTestMode
import com.yymobile.core.CoreManager
import io.reactivex.Flowable

@SpdtActual(flavors = [SpdtReleaseMode::class, SpdtTestMode::class])
class PluginSceneStrategy : FindSceneStrategy {

    /**
     * The contract the registered loader implements. It has the same shape as
     * FindSceneStrategy.findScene.
     */
    interface PluginSceneLoader {
        fun findScene(host: SceneHost, param: SceneParam): Flowable<TemplateScene<SceneParam>>
    }

    override fun findScene(host: SceneHost, param: SceneParam): Flowable<TemplateScene<SceneParam>> {
        val loader = CoreManager.getService(PluginSceneLoader::class.java)
        // With no loader registered, the returned Flowable fails with a RuntimeException instead
        // of returning null.
        return loader?.findScene(host, param) ?: Flowable.error(RuntimeException("Plugin Strategy load fail!"))
    }
}
