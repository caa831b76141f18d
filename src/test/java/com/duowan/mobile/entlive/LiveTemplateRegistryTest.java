/*
 * Robolectric tests that build a fresh LiveTemplateRegistry for each test and check what it
 * produces for given containers. They cover the placed component list and each component's
 * factory, spec order, view id and arguments, plus the channel config made for each container.
 * find matches the first placed entry by exact class identity, so a subclass does not match, and
 * it returns null when nothing matches. A following dereference then fails the test with a
 * NullPointerException.
 */
package com.duowan.mobile.entlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.container.impl.BasicLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.EmptyLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.EntertainmentLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerA;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerB;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.ParamSwitchContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.VideoOnlyContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.BaseTemplateRegistry.PlacedComponent;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentConfig;
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.duowan.mobile.entlive.domain.ComponentKey;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.mobilelive.ReplayControlFragment;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainer;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;
import com.yy.mobile.ui.touch.TouchComponent;
import com.yy.mobile.ui.treasurechest.TreasureChestComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Plays the host's template framework over the registry: every listed component is built through
 * its factory with the factory's spec for the container and the arguments it gives.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTemplateRegistryTest {

    private LiveTemplateRegistry registry;

    @Before
    public void setUp() {
        registry = new LiveTemplateRegistry();
        // The mappings must be registered before any lookup. Without this call, every create or
        // get below has nothing to find.
        registry.registerTemplateMappings();
    }

    private static PlacedComponent find(List<PlacedComponent> placed, Class<?> componentClass) {
        for (PlacedComponent p : placed) {
            if (p.componentClass == componentClass) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void overlayABuildsEveryComponentAtItsSpecInOrder() {
        List<PlacedComponent> placed = registry.createComponents(new LiveOverlayContainerA());

        // Overlay A places exactly 21 components.
        assertEquals(21, placed.size());
        for (int i = 0; i < placed.size(); i++) {
            PlacedComponent p = placed.get(i);
            // The instance must really be of the class recorded beside it.
            assertTrue(p.componentClass.isInstance(p.component));
            // Every component gets a non-null arguments bundle, even one that is empty.
            assertNotNull(p.component.getArguments());
            if (i > 0) {
                // Order must be non-decreasing, and equal orders pass. Touch and chest, for
                // example, are both at 500.
                assertTrue(placed.get(i - 1).spec.getOrder() <= p.spec.getOrder());
            }
        }
        PlacedComponent touch = find(placed, TouchComponent.class);
        assertTrue(touch.factory instanceof TouchComponentFactory);
        assertEquals(500, touch.spec.getOrder());
        assertEquals(R.id.basic_live_touch_component, touch.spec.getViewId());
        PlacedComponent chest = find(placed, TreasureChestComponent.class);
        assertTrue(chest.factory instanceof TreasureChestComponentFactory);
        assertEquals(500, chest.spec.getOrder());
        assertEquals(R.id.basic_treasure_chest_component, chest.spec.getViewId());
    }

    @Test
    public void interactiveExpandGetsBasicLiveArgumentsOnlyInBasicLive() {
        List<PlacedComponent> basic = registry.createComponents(new BasicLiveContainer());
        // This throws NullPointerException if basic live places no InteractiveExpandComponent.
        Bundle args = find(basic, InteractiveExpandComponent.class).component.getArguments();
        assertTrue(args.getBoolean(InteractiveExpandComponent.ENABLE_NECKLACE));
        // The default of true means this passes only when the key is present and set to false.
        assertFalse(args.getBoolean(InteractiveExpandComponent.ENABLE_ENCOURAGE_GIFT, true));
        // The mic order list keeps the literal view id 5 of its template.
        assertEquals(5, find(basic, com.yy.live.module.miclist.LiveMicOrderComponent.class).spec.getViewId());

        List<PlacedComponent> overlayB = registry.createComponents(new LiveOverlayContainerB());
        // In overlay B the same component gets an empty bundle, so neither basic-live key is
        // present.
        assertTrue(find(overlayB, InteractiveExpandComponent.class).component.getArguments().isEmpty());
    }

    @Test
    public void emptyContainerHasAnEmptyList() {
        // A container with no components yields an empty list, not null, from both getComponents
        // and createComponents.
        assertNotNull(registry.getComponents(EmptyLiveContainer.class));
        assertTrue(registry.getComponents(EmptyLiveContainer.class).isEmpty());
        assertTrue(registry.createComponents(new EmptyLiveContainer()).isEmpty());
    }

    @Test
    public void replayContainerReachesTheReplayTypeList() {
        List<PlacedComponent> placed = registry.createComponents(new ReplayContainer());

        // The replay container places a single component, the replay control fragment, at its own
        // view id.
        assertEquals(1, placed.size());
        assertTrue(placed.get(0).component instanceof ReplayControlFragment);
        assertEquals(R.id.replay_control_component, placed.get(0).spec.getViewId());
        // The replay container has no channel config class, and ReplayContainer is also absent
        // from the container list in the next test.
        assertNull(registry.getChannelConfigClass(ReplayContainer.class));
    }

    @Test
    public void everyContainerHasAChannelConfigWithAPresenterFactory() {
        TrunkContainerConfig trunk = new TrunkContainerConfig(new Bundle());
        // Each listed container must yield a channel config and a presenter factory from the same
        // trunk config.
        Class<?>[] containers = {BasicLiveContainer.class, ParamSwitchContainer.class, LiveOverlayContainerB.class,
                LiveOverlayContainerA.class, EntertainmentLiveContainer.class, VideoOnlyContainer.class,
                EmptyLiveContainer.class};
        for (Class<?> container : containers) {
            @SuppressWarnings("unchecked")
            ComponentConfig config = registry.createChannelConfig((Class<? extends ComponentKey>) container, trunk);
            // The simple name is the assertion message, so a failure names the container.
            assertNotNull(container.getSimpleName(), config);
            assertNotNull(container.getSimpleName(), config.getFactory());
        }
    }
}
