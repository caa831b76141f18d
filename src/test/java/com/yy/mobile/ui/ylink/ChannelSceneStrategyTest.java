/*
 * Exercises how the live room picks its scene: each test joins a channel, opens
 * LiveTemplateActivity and waits until the room's current scene becomes the expected one. setUp
 * starts a replacement server for the channel type request and registers scene names against
 * container classes. It also maps the "basic-live" template on channel 7/8 to the "video" scene,
 * so a found template shows VideoOnlyContainer while the prepare and general scenes show
 * EmptyLiveContainer. In main mode the channel strategy answers; in test mode the plugin strategy
 * answers, through a loader that a test can register.
 */
package com.yy.mobile.ui.ylink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy;
import com.duowan.mobile.basemedia.watchlive.template.SceneFacade;
import com.duowan.mobile.basemedia.watchlive.template.SceneParam;
import com.duowan.mobile.basemedia.watchlive.template.TemplateScene;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.EmptyLiveContainer;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.VideoOnlyContainer;
import com.google.gson.JsonParseException;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.SpdtRegistry;
import com.unionyy.mobile.spdt.annotation.SpdtMainMode;
import com.unionyy.mobile.spdt.annotation.SpdtTestMode;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.hostserver.ReplacementServer;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

/** Scene choice: the flavour's FindSceneStrategy, asked by the live room for the scene of its channel. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSceneStrategyTest {

    private Application app;
    private ReplacementServer server;
    /**
     * The channel core the room reads its template from; tests join channels on it before opening
     * a room.
     */
    private ChannelCoreImpl channel;
    /**
     * Every room opened, so tearDown can destroy the ones a test left open.
     */
    private final List<ActivityController<LiveTemplateActivity>> rooms = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        // Clears answers and recorded requests, so each test starts from the server's defaults.
        server.reset();
        app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        NetworkUtils.setNetworkAvailable(true);
        NetworkUtils.setMobile(false);
        SpdtRegistry.setCurrentMode(new SpdtMainMode());
        channel = (ChannelCoreImpl) ICoreManagerBase.getChannelLinkCore();
        SceneFacade.registerScene("prepare", EmptyLiveContainer.class);
        SceneFacade.registerScene("general", EmptyLiveContainer.class);
        SceneFacade.registerScene("video", VideoOnlyContainer.class);
        PluginConfigManager.instance().putPluginConfig("basic-live", 7, 8, "video");
    }

    @After
    public void tearDown() {
        // Destroys only the rooms not yet destroyed, then restores the main mode and removes any
        // loader a test registered.
        rooms.stream().filter(room -> !room.get().isDestroyed()).forEach(ActivityController::destroy);
        SpdtRegistry.setCurrentMode(new SpdtMainMode());
        ICoreManagerBase.registerCore(PluginSceneStrategy.PluginSceneLoader.class, null);
    }

    private LiveTemplateActivity room(long ssid, String templateId) {
        // The top channel is always 7 and the sub channel comes from ssid; the template extra is
        // left out when templateId is null, so the room has to find the template itself.
        Intent intent = new Intent(app, LiveTemplateActivity.class).putExtra("channel_sid", 7L).putExtra("channel_ssid", ssid);
        if (templateId != null) {
            intent.putExtra("channel_templateId", templateId);
        }
        rooms.add(Robolectric.buildActivity(LiveTemplateActivity.class, intent).setup());
        return rooms.get(rooms.size() - 1).get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, and idles the main looper
        // each round so posted scene changes run; the final assert fails the test if the condition
        // never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void withoutTemplateThePrepareSceneWaitsForTheServersTemplate() throws Exception {
        channel.joinChannel(7, 8, null, null);
        // Clearing the log after the join keeps only this room's lines, so indexes 0 and 1 are its
        // first two scene-ready lines.
        ShadowLog.clear();
        LiveTemplateActivity room = room(8, null);

        await(() -> "video".equals(room.currentScene().getName()));
        List<String> ready = ShadowLog.getLogsForTag("OttoPlug").stream()
                .map(l -> l.msg).filter(m -> m.startsWith("\t[LiveTemplateActivity]scene ready")).collect(Collectors.toList());
        // The room first shows the prepare scene, then switches to video once the server's answer
        // names basic-live.
        assertTrue(ready.get(0).startsWith("\t[LiveTemplateActivity]scene ready: prepare"));
        assertTrue(ready.get(1).startsWith("\t[LiveTemplateActivity]scene ready: video"));

        assertEquals("basic-live", channel.channelInfo().templateid);
        // The channel type request asks by the top channel, 7.
        assertTrue(server.requests("/channel/type").get(0).contains("topSid=7"));
        assertTrue(room.getSupportFragmentManager().getFragments().get(0) instanceof VideoOnlyContainer);
    }

    @Test
    public void aChannelTheServerDoesNotKnowGetsNoTemplateAndTheGeneralScene() throws Exception {
        // Sub channel 9 gets no template from the server, so the room ends on the general scene.
        channel.joinChannel(7, 9, null, null);
        LiveTemplateActivity room = room(9, null);

        await(() -> "general".equals(room.currentScene().getName()));
        assertNull(channel.channelInfo().templateid);
    }

    @Test
    public void aFailedRequestCountsAsEmptyAndTheChannelsTemplateIsUsed() throws Exception {
        // A null answer makes the request fail; the request is still made, and the room falls back
        // to the template the channel joined with.
        server.answer("/channel/type", null);
        channel.joinChannel(7, 8, "basic-live", null);
        LiveTemplateActivity room = room(8, null);

        await(() -> "video".equals(room.currentScene().getName()));
        assertTrue(channel.channelInfo().templateid.equals("basic-live") && !server.requests("/channel/type").isEmpty());
    }

    @Test
    public void anAnswerThatIsNoChannelTypeFails() throws Exception {
        // A bare JSON string instead of a channel type object makes findScene end with a
        // JsonParseException rather than a scene.
        server.answer("/channel/type", "\"busy\"");
        channel.joinChannel(7, 8, null, null);
        LiveTemplateActivity room = room(8, "basic-live");
        TestSubscriber<TemplateScene<SceneParam>> found =
                Spdt.of(FindSceneStrategy.class).findScene(room, new SceneParam(7, 8, 0, null)).test();

        await(() -> found.errorCount() > 0);
        found.assertError(JsonParseException.class);
    }

    @Test
    public void anUnknownTemplateFallsBackToGeneralAndResetsTheBackground() {
        channel.joinChannel(7, 8, "basic-live", null);
        LiveTemplateActivity room = room(8, "basic-live");
        // With the template in the intent, the video scene is already set when setup returns,
        // without waiting.
        assertEquals("video", room.currentScene().getName());

        SceneParam leaving = new SceneParam(7, 8, 0, "unknown");
        // The room shows video, so moving to general sets the leaving param's background to
        // "default"; the fragment check expects findScene itself to swap the room's container.
        Spdt.of(FindSceneStrategy.class).findScene(room, leaving).test().assertValue(SceneFacade.findScene("general"));
        assertEquals("default", leaving.background());
        assertTrue(room.getSupportFragmentManager().getFragments().get(0) instanceof EmptyLiveContainer);

        SceneParam same = new SceneParam(7, 8, 0, "unknown");
        // The room already shows general, so a second unknown template still yields one scene but
        // leaves the background null.
        Spdt.of(FindSceneStrategy.class).findScene(room, same).test().assertValueCount(1);
        assertNull(same.background());
    }

    @Test
    public void thePluginStrategyAsksTheHostsLoader() {
        channel.joinChannel(7, 8, "basic-live", null);
        LiveTemplateActivity room = room(8, "basic-live");
        // In test mode Spdt.of returns the plugin strategy, which depends on a registered loader.
        SpdtRegistry.setCurrentMode(new SpdtTestMode());
        SceneParam param = new SceneParam(7, 8, 0, "basic-live");

        // Without a loader the plugin strategy errors; once one is registered it emits exactly
        // what the loader returns.
        Spdt.of(FindSceneStrategy.class).findScene(room, param).test().assertErrorMessage("Plugin Strategy load fail!");
        TemplateScene<SceneParam> general = SceneFacade.findScene("general");
        ICoreManagerBase.registerCore(PluginSceneStrategy.PluginSceneLoader.class, (host, p) -> Flowable.just(general));
        Spdt.of(FindSceneStrategy.class).findScene(room, param).test().assertValue(general);
    }
}
