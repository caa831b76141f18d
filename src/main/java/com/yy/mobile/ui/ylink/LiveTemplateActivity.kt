package com.yy.mobile.ui.ylink

import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.BasePresenter
import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy
import com.duowan.mobile.basemedia.watchlive.template.PresenterContainer
import com.duowan.mobile.basemedia.watchlive.template.SceneFacade
import com.duowan.mobile.basemedia.watchlive.template.SceneHost
import com.duowan.mobile.basemedia.watchlive.template.SceneParam
import com.duowan.mobile.basemedia.watchlive.template.TemplateScene
import com.duowan.mobile.basemedia.watchlive.template.generate.BaseTemplateRegistry
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig
import com.duowan.mobile.entlive.LiveTemplateRegistry
import com.unionyy.mobile.spdt.Spdt
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.BasicChannelTemplateManager
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.utils.dialog.DefaultDialogLinkManager
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.util.log.Logger
import io.reactivex.disposables.Disposable

/**
 * The live room. It finds the scene of its extras through the current flavor's FindSceneStrategy
 * and shows the container that the host's scene table names for the template a switch announces
 * through BasicChannelTemplateManager: the container's components at their view ids, its channel
 * config and its presenter.
 */
class LiveTemplateActivity : FragmentActivity(), SceneHost, BasicChannelTemplateManager.TemplateListener {

    val dialogLinkManager: DialogLinkManager = DefaultDialogLinkManager(this)

    private val networkWarningHelper = MobileNetworkWarningHelper()

    private val registry = LiveTemplateRegistry().apply { registerTemplateMappings() }

    private var scene: TemplateScene<SceneParam>? = null

    private var sceneDisposable: Disposable? = null

    private var savedState: Bundle? = null

    // The container shown now, with the components placed for it, its channel config and presenter.
    private var container: AbstractComponentContainer? = null
    private var components: List<BaseTemplateRegistry.PlacedComponent> = emptyList()
    private var channelConfig: ComponentConfig? = null
    private var presenter: BasePresenter<AbstractComponentContainer>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PlugLog.logWithSource("onCreate", this)
        // The components' event binders look the plug-in's bus up with the host: registered first.
        PluginBus.get()
        savedState = savedInstanceState
        setContentView(R.layout.activity_live_template)
        // Choosing to stop watching on mobile data leaves the room.
        networkWarningHelper.checkMobileNetwork(this) { finish() }

        val extras = intent.extras ?: Bundle()
        val param = SceneParam(extras.getLong("channel_sid"), extras.getLong("channel_ssid"),
                extras.getInt("channel_live_type"), extras.getString("channel_templateId"))
        BasicChannelTemplateManager.addListener(this)
        sceneDisposable = Spdt.of(FindSceneStrategy::class.java).findScene(this, param)
                .subscribe({ onSceneReady(it) }, { Logger.error(logTag(), it) })
    }

    override fun logTag(): String = "LiveTemplateActivity"

    override fun onSceneReady(scene: TemplateScene<SceneParam>) {
        PlugLog.logWithSource("scene ready: ${scene.getName()}", this)
    }

    override fun currentScene(): TemplateScene<SceneParam>? = scene

    override fun setCurrentScene(scene: TemplateScene<SceneParam>) {
        this.scene = scene
    }

    /**
     * A scene switch: the container of that scene replaces the one shown. A scene the table gives
     * no container leaves the room empty.
     */
    override fun onTemplateChanged(name: String) {
        val containerClass = SceneFacade.containerOf(name)
        Logger.info(logTag(), "template $name shows container ${containerClass?.simpleName}")
        removeContainer()
        if (containerClass != null) {
            showContainer(containerClass)
        }
    }

    private fun showContainer(containerClass: Class<out AbstractComponentContainer>) {
        val shown = containerClass.getDeclaredConstructor().newInstance()
        // In spec order, each component goes to the view with its spec's view id; one without a
        // view id runs without a view.
        val placed = registry.createComponents(shown)
        val transaction = supportFragmentManager.beginTransaction().add(shown, containerClass.name)
        for (component in placed) {
            val viewId = component.spec.viewId
            if (viewId != View.NO_ID) {
                // A view id the layout does not hold (a literal id such as 5) gets a slot of its own.
                if (findViewById<View>(viewId) == null) {
                    findViewById<ViewGroup>(R.id.live_template_root).addView(FrameLayout(this).apply { id = viewId })
                }
                transaction.add(viewId, component.component, component.componentClass.name)
            } else {
                transaction.add(component.component, component.componentClass.name)
            }
        }
        transaction.commitNow()
        container = shown
        components = placed

        channelConfig = registry.createChannelConfig(containerClass, TrunkContainerConfig(intent.extras))
        channelConfig?.onEnter(intent.extras)
        presenter = channelConfig?.factory?.create(PresenterContainer(shown))
        presenter?.onCreate(savedState)
    }

    private fun exitContainer() {
        if (container == null) {
            return
        }
        presenter?.onDestroy()
        channelConfig?.onExit()
        presenter = null
        channelConfig = null
    }

    private fun removeContainer() {
        val shown = container ?: return
        exitContainer()
        val transaction = supportFragmentManager.beginTransaction()
        for (component in components) {
            transaction.remove(component.component)
        }
        transaction.remove(shown).commitNowAllowingStateLoss()
        container = null
        components = emptyList()
    }

    /**
     * The room handles a turn of the screen itself (the manifest's configChanges), so its container
     * stays; each placed component hears the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        components.forEach { (it.component as? Component<*, *>)?.onOrientationChanged(landscape) }
    }

    /**
     * The container's presenter handles back presses first; the room closes only when it did not.
     */
    override fun onBackPressed() {
        if (presenter?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        sceneDisposable?.dispose()
        BasicChannelTemplateManager.removeListener(this)
        exitContainer()
        super.onDestroy()
    }
}
