/*
 * Checks that LiveTemplateActivity, opened with channel 5/6 and template "ent", shows the
 * entertainment container, and that when the template changes to "general" it shows the empty
 * container alone. setUp joins that channel, maps the two scene names and the (ent, 5, 6) plug-in
 * config, and counts INewUserPacketCore calls into a field that tearDown stops. The test compares
 * each placed component with the ComponentSpec from its registry factory: order, view id and
 * parent view. It then checks the set of placed classes against the registry's list, and the
 * presenter's side effects before and after the switch.
 */
package com.yy.mobile.ui.ylink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.duowan.mobile.basemedia.watchlive.template.SceneFacade;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.EmptyLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.EntertainmentLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentFactory;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentSpec;
import com.duowan.mobile.entlive.LiveTemplateRegistry;
import com.yy.datacenter.LiveRoomDataCenter;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.basicchanneltemplate.BasicChannelTemplateManager;
import com.yy.mobile.util.NetworkUtils;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.ChannelCoreImpl;
import com.yymobile.core.pluginsconfig.PluginConfigManager;
import com.yymobile.core.redpacket.newuserpacket.INewUserPacketCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The live room shows its scene's container: components at their spec's view ids, the channel config and presenter. */
@RunWith(RobolectricTestRunner.class)
public class LiveTemplateActivityTest {

    private Application app;
    /**
     * Raised by the INewUserPacketCore lambda; the presenter's start is expected to call it
     * exactly once.
     */
    private int packetQueries;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        NetworkUtils.setNetworkAvailable(true);
        NetworkUtils.setMobile(false);
        ((ChannelCoreImpl) ICoreManagerBase.getChannelLinkCore()).joinChannel(5, 6, "ent", null);
        SceneFacade.registerScene("entertainment", EntertainmentLiveContainer.class);
        SceneFacade.registerScene("general", EmptyLiveContainer.class);
        // The config's 5 and 6 match the joined channel and the intent extras, so template "ent"
        // resolves to the "entertainment" scene.
        PluginConfigManager.instance().putPluginConfig("ent", 5, 6, "entertainment");
        // The core is a lambda that only counts its calls.
        ICoreManagerBase.registerCore(INewUserPacketCore.class, () -> packetQueries++);
    }

    @After
    public void tearDown() {
        // Unregistering stops later tests from counting into this instance's field.
        ICoreManagerBase.registerCore(INewUserPacketCore.class, null);
    }

    @Test
    public void showsTheSceneContainerWithItsComponentsAtTheirViewIds() {
        // The intent names the template, so the scene is already set when setup() returns, and no
        // polling is needed.
        Intent intent = new Intent(app, LiveTemplateActivity.class)
                .putExtra("channel_sid", 5L).putExtra("channel_ssid", 6L).putExtra("channel_templateId", "ent");
        ActivityController<LiveTemplateActivity> controller = Robolectric.buildActivity(LiveTemplateActivity.class, intent).setup();
        LiveTemplateActivity room = controller.get();

        assertEquals("entertainment", room.currentScene().getName());
        List<Fragment> fragments = room.getSupportFragmentManager().getFragments();
        assertTrue(fragments.get(0) instanceof EntertainmentLiveContainer);
        // A fresh registry with its mappings gives the expected components and their factories.
        LiveTemplateRegistry registry = new LiveTemplateRegistry();
        registry.registerTemplateMappings();
        List<Class<?>> placed = new ArrayList<>();
        // Starting at MIN_VALUE lets the first component pass the order check whatever its order.
        int lastOrder = Integer.MIN_VALUE;
        // Index 0 is the container; from index 1 on are its components.
        for (Fragment component : fragments.subList(1, fragments.size())) {
            placed.add(component.getClass());
            // Each component's spec comes from its own factory class, asked for its layout under
            // EntertainmentLiveContainer.
            ComponentSpec spec = newFactory(registry, component.getClass()).getSpec(EntertainmentLiveContainer.class);
            // Components must appear in non-decreasing spec order; equal orders may come in any
            // sequence.
            assertTrue(spec.getOrder() >= lastOrder);
            lastOrder = spec.getOrder();
            // one without a view id runs without a view
            assertEquals(spec.getViewId() == View.NO_ID ? 0 : spec.getViewId(), component.getId());
            // The parent check is skipped for components without an id or without a view, since
            // they have no parent to compare.
            if (component.getId() != 0 && component.getView() != null) {
                assertEquals(spec.getViewId(), ((View) component.getView().getParent()).getId());
            }
        }
        // Both lists are sorted by class name, so the check ignores placement order but still
        // counts duplicates.
        assertEquals(registry.getComponents(EntertainmentLiveContainer.class).stream().sorted((a, b) -> a.getName().compareTo(b.getName())).collect(Collectors.toList()),
                placed.stream().sorted((a, b) -> a.getName().compareTo(b.getName())).collect(Collectors.toList()));
        // the config entered, and its presenter started the audience action
        assertEquals(1, packetQueries);
        // The container's entry set the play mode to the scene name.
        assertEquals("entertainment", LiveRoomDataCenter.INSTANCE.getState().getPlayMode());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "START_VIVO_AUDIENCE_ACTION".equals(i.getAction())));

        // Switching the template to "general" replaces the container, which exits the
        // entertainment config and its presenter.
        BasicChannelTemplateManager.updateTemplate("general");

        fragments = room.getSupportFragmentManager().getFragments();
        // Only the empty container is left, with no components.
        assertEquals(1, fragments.size());
        assertTrue(fragments.get(0) instanceof EmptyLiveContainer);
        // Leaving the scene clears the play mode to an empty string, not null.
        assertEquals("", LiveRoomDataCenter.INSTANCE.getState().getPlayMode());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "DESTORY_VIVO_AUDIENCE_ACTION".equals(i.getAction())));
        // Destroys the room so it does not outlive the test.
        controller.destroy();
    }

    /**
     * Raw casts are needed because getFactoryClass is typed on the component class and the loop
     * holds only Class<?>.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ComponentFactory<?> newFactory(LiveTemplateRegistry registry, Class<?> component) {
        try {
            Class<? extends ComponentFactory> factory = registry.getFactoryClass((Class) component);
            // Each factory is expected to have a no-arg constructor.
            return factory.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // A reflective failure becomes an AssertionError, so the test fails without declaring
            // checked exceptions.
            throw new AssertionError(e);
        }
    }
}
