/*
 * Chooses the template scene a live room should show and hands it to the scene host as a one-shot
 * Flowable. If the room parameters already carry a template id, the scene comes straight from
 * plugin configuration. Otherwise the host first switches to the prepare scene, the channel type
 * is fetched from the server, and the template id found there is written back into the parameters.
 * Resolution falls back to the general scene, and every switch goes through createSceneFlowable.
 */
package com.yy.mobile.ui.ylink

import android.text.TextUtils
import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy
import com.duowan.mobile.basemedia.watchlive.template.Scene
import com.duowan.mobile.basemedia.watchlive.template.SceneFacade
import com.duowan.mobile.basemedia.watchlive.template.SceneHost
import com.duowan.mobile.basemedia.watchlive.template.SceneParam
import com.duowan.mobile.basemedia.watchlive.template.TemplateScene
import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.basicchanneltemplate.BasicChannelTemplateManager
import com.yy.mobile.util.log.Logger
import com.yymobile.core.CoreManager
import com.yymobile.core.dispensechannel.DispenseChannelCore
import com.yymobile.core.dispensechannel.DispenseChannelCore.ChannelTypeResult
import com.yymobile.core.ent.EntNoConnectionError
import com.yymobile.core.ent.EntTimeoutError
import com.yymobile.core.ent.MaxRetryReachError
import com.yymobile.core.pluginsconfig.PluginConfigManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

@SpdtActual
internal class ChannelSceneStrategy : FindSceneStrategy {
    override fun findScene(host: SceneHost, param: SceneParam): Flowable<TemplateScene<SceneParam>> {
        val masterSid = param.topSid()
        val subSid = param.subSid()
        val liveType = param.liveType()
        val templateId = param.templateId()
        Logger.info(host.logTag(), "requestChannelType setChannelInfo liveType = $liveType templateId = $templateId")
        // A null or blank template id takes the remote path. Any other value resolves at once in
        // the else branch.
        if (templateId.isNullOrBlank()) {
            // no template yet: switch to the prepare scene and ask the server for the channel type
            val remoteScene =
                createSceneFlowable(host, param, Scene.PREPARE as TemplateScene<SceneParam>)
                    .concatMap {
                        // The host gets the prepare scene before the network request starts, so
                        // that scene is on screen while the channel type loads.
                        host.onSceneReady(it)
                        DispenseChannelCore.requestChannelType(masterSid, subSid)
                            .observeOn(AndroidSchedulers.mainThread())
                    }
                    .onErrorResumeNext { t: Throwable ->
                        when (t) {
                            is EntNoConnectionError, is EntTimeoutError, is MaxRetryReachError -> {
                                // Loss of connection, timeout and retry exhaustion become an empty
                                // result, so the chain still resolves a scene from whatever
                                // template id is already known. Other errors reach the subscriber.
                                return@onErrorResumeNext Flowable.just(ChannelTypeResult()
                                        .also {
                                            Logger.info(host.logTag(), "requestChannelType timeout or noconnection liveType =$liveType")
                                        })
                            }
                            else -> return@onErrorResumeNext Flowable.error<ChannelTypeResult>(t)
                        }
                    }
                    .concatMap { result ->
                        val channelLinkCore = CoreManager.getChannelLinkCore()
                        // A template id already held by the channel link core takes priority over
                        // the one in the server response.
                        var channelTemplateId = channelLinkCore.channelInfo().templateid
                        Logger.info(host.logTag(), "requestChannelType receive start channelTemplateId = $channelTemplateId")
                        val extras = result.extras
                        if (TextUtils.isEmpty(channelTemplateId)) {
                            // The response's template_id extra is used only when the core has no
                            // id, and it is then saved back to the core.
                            if (extras != null && extras.containsKey("template_id")) {
                                channelTemplateId = extras["template_id"] as String?
                                CoreManager.getChannelLinkCore().saveTemplateId(channelTemplateId)
                                Logger.info(host.logTag(), "requestChannelType receive over channelTemplateId = $channelTemplateId")
                            }
                        }
                        // The parameters are updated even when no id was found, so resolveScene
                        // then looks up configuration with an empty or null template id.
                        param.updateTemplateId(channelTemplateId)
                        val scene = resolveScene(param.templateId(), param.topSid(), param.subSid())
                        createSceneFlowable(host, param, scene)
                    }
            return remoteScene
        } else {
            val scene = resolveScene(param.templateId(), param.topSid(), param.subSid())
            return createSceneFlowable(host, param, scene)
        }
    }

    /**
     * Example: a config that names a plugin with no scene registered in SceneFacade yields the
     * general scene instead of failing.
     */
    private fun resolveScene(templateId: String?, topId: Long, subId: Long): TemplateScene<SceneParam> {
        val pluginName = pluginNameFor(templateId, topId, subId).takeIf(SceneFacade::hasScene)
                ?: "general"

        return SceneFacade.findScene(pluginName)
    }

    /**
     * Returns general when no config matches the template and channel ids, or when the config's
     * plugin name is blank.
     */
    private fun pluginNameFor(templateId: String?, topId: Long, subId: Long): String? {
        val config = PluginConfigManager.instance().getPluginConfigInfo(templateId, topId, subId)
        if (config?.plugin.isNullOrBlank()) {
            return "general"
        }

        return config?.plugin
    }

    private fun createSceneFlowable(
        host: SceneHost,
        param: SceneParam,
        scene: TemplateScene<SceneParam>
    ): Flowable<TemplateScene<SceneParam>> {
        // The body runs at subscription time, emits exactly one scene and completes. Scenes are
        // compared by identity, so a scene that is already current is emitted again without
        // touching the host, the background or the template.
        return Flowable.create(
            { e: FlowableEmitter<TemplateScene<SceneParam>> ->
                if (host.currentScene() !== scene) {
                    Logger.info(host.logTag(), "janedoe current scene:" + host.currentScene() + " new scene:" + scene)
                    // Leaving a real scene resets the background to default. Leaving no scene or
                    // the prepare scene does not reset it.
                    if (host.currentScene() != null && host.currentScene() !== Scene.PREPARE) {
                        param.updateBackground("default")
                    }
                    host.setCurrentScene(scene)
                    val templateName = scene.getName().toLowerCase()
                    BasicChannelTemplateManager.updateTemplate(templateName)
                }
                e.onNext(scene)
                e.onComplete()
            }, BackpressureStrategy.BUFFER)
    }
}
