/*
 * Checks what a back press in LiveTemplateActivity does, depending on the container its template
 * maps to. setUp maps the "sw" template on channel 5/6 to the switch scene with
 * ParamSwitchContainer and registers the room class as the channel activity. room joins the
 * channel with the given template and then opens the activity, and sent scans the broadcasts the
 * shadow application recorded.
 */
package com.yy.mobile.ui.ylink;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.duowan.mobile.basemedia.watchlive.template.SceneFacade;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.EmptyLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.ParamSwitchContainer;
import com.duowan.mobile.entlive.events.BackPressedEvent;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ChannelActivityUtils;
import com.yy.mobile.util.NetworkUtils;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.ChannelCoreImpl;
import com.yymobile.core.pluginsconfig.PluginConfigManager;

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

import io.reactivex.subscribers.TestSubscriber;

/** Back presses in the live room reach the presenter of the container shown. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomBackPressTest {

    private Application app;
    private ChannelCoreImpl channel;
    /**
     * Every room opened; tearDown skips the ones a test already destroyed, so no room is destroyed
     * twice.
     */
    private final List<ActivityController<LiveTemplateActivity>> rooms = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        NetworkUtils.setNetworkAvailable(true);
        NetworkUtils.setMobile(false);
        channel = (ChannelCoreImpl) ICoreManagerBase.getChannelLinkCore();
        SceneFacade.registerScene("general", EmptyLiveContainer.class);
        SceneFacade.registerScene("switch", ParamSwitchContainer.class);
        PluginConfigManager.instance().putPluginConfig("sw", 5, 6, "switch");
        ChannelActivityUtils.registerChannelActivity(LiveTemplateActivity.class);
    }

    private ActivityController<LiveTemplateActivity> room(String templateId) {
        // The channel is joined before the room is built, so the room starts on a channel already
        // joined with this template.
        channel.joinChannel(5, 6, templateId, null);
        Intent intent = new Intent(app, LiveTemplateActivity.class)
                .putExtra("channel_sid", 5L).putExtra("channel_ssid", 6L).putExtra("channel_templateId", templateId);
        rooms.add(Robolectric.buildActivity(LiveTemplateActivity.class, intent).setup());
        return rooms.get(rooms.size() - 1);
    }

    private boolean sent(String action) {
        // Looks through all broadcast intents the shadow application recorded, so an action counts
        // if it was sent at any point.
        return shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction()));
    }

    @After
    public void tearDown() {
        rooms.stream().filter(room -> !room.get().isDestroyed()).forEach(ActivityController::destroy);
    }

    @Test
    public void exitOnBackLeavesTheChannelAndClosesTheRoom() {
        // The "none" template has no config entry, so the room does not get the switch container;
        // a back press there leaves the channel and finishes the activity.
        LiveTemplateActivity room = room("none").get();

        room.onBackPressed();

        assertNull(channel.getChannelState());
        assertTrue(room.isFinishing());
    }

    @Test
    public void meipaiPresenterSendsItsActionsAndPostsUnhandledBackPresses() {
        // Subscribing before the room opens catches every BackPressedEvent the room posts.
        TestSubscriber<BackPressedEvent> events = PluginBus.get().register(BackPressedEvent.class).test();
        ActivityController<LiveTemplateActivity> controller = room("sw");
        assertTrue(controller.get().getSupportFragmentManager().getFragments().get(0) instanceof ParamSwitchContainer);
        // The container's presenter broadcasts its main action when it starts, and has not sent
        // its destroy action yet.
        assertTrue(sent("START_ACTION_MEIPAI_MAIN"));
        assertFalse(sent("START_ACTION_MEIPAI_DESTROY"));

        controller.get().onBackPressed();

        // The presenter does not handle the press, so exactly one event with pressed true is
        // posted and the room stays open.
        events.assertValueCount(1);
        assertTrue(events.values().get(0).pressed);
        assertFalse(controller.get().isFinishing());
        controller.destroy();
        // Destroying the room makes the presenter send its destroy action.
        assertTrue(sent("START_ACTION_MEIPAI_DESTROY"));
        // Disposing detaches the test subscriber from the bus.
        events.dispose();
    }
}
