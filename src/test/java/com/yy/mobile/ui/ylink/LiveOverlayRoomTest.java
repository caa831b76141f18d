/*
 * Opens the live room on LiveOverlayContainerA under different flavour and mode pairs and checks
 * the treasure chest, the chat tip, the encourage gift and a screen turn. setUp logs in a viewer
 * and stores a female anchor in the user core. It joins channel 1314 with the basic-live template
 * mapped to the overlay scene and registers a loader that answers through ChannelSceneStrategy, so
 * the test mode's plugin strategy finds the same scene. open builds the room and idles the main
 * looper until the caller's condition holds. tearDown destroys the room and restores the flavour,
 * the mode, the loader and the login.
 */
package com.yy.mobile.ui.ylink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.basemedia.watchlive.template.SceneFacade;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.LiveOverlayContainerA;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.SpdtRegistry;
import com.unionyy.mobile.spdt.annotation.MainFlavor;
import com.unionyy.mobile.spdt.annotation.SpdtMainMode;
import com.unionyy.mobile.spdt.annotation.SpdtTestMode;
import com.unionyy.mobile.spdt.annotation.XiaomiFlavor;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.hostserver.ReplacementServer;
import com.yy.mobile.liveapi.necklace.NecklaceView;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.profile.encouragegift.EncourageGiftView;
import com.yy.mobile.util.NetworkUtils;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.RequestConstants;
import com.yymobile.core.basechannel.ChannelCoreImpl;
import com.yymobile.core.pluginsconfig.PluginConfigManager;
import com.yymobile.core.user.Gender;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserCoreImpl;
import com.yymobile.core.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** The room on LiveOverlayContainerA (treasure chest, interactive bar with its tips, encourage gift) per flavour and mode. */
@RunWith(RobolectricTestRunner.class)
public class LiveOverlayRoomTest {

    private ReplacementServer server;
    /**
     * The single room a test opens; tearDown destroys it once open has built it.
     */
    private ActivityController<LiveTemplateActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        server.reset();
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        LoginUtil.setUid(10001);
        NetworkUtils.setNetworkAvailable(true);
        NetworkUtils.setMobile(false);
        UserInfo anchor = new UserInfo();
        anchor.userId = 20002;
        anchor.gender = Gender.Female;
        ((UserCoreImpl) ICoreManagerBase.getCore(IUserCore.class)).putUserInfo(anchor);
        ChannelCoreImpl channel = (ChannelCoreImpl) ICoreManagerBase.getChannelLinkCore();
        channel.setAnchorUid(anchor.userId);
        channel.joinChannel(1314, 1314, "basic-live", null);
        SceneFacade.registerScene("overlay", LiveOverlayContainerA.class);
        PluginConfigManager.instance().putPluginConfig("basic-live", 1314, 1314, "overlay");
        // In test mode the plugin strategy asks this loader, and delegating to
        // ChannelSceneStrategy keeps the scene choice the same as in main mode.
        ICoreManagerBase.registerCore(PluginSceneStrategy.PluginSceneLoader.class,
                (host, param) -> new ChannelSceneStrategy().findScene(host, param));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        ICoreManagerBase.registerCore(PluginSceneStrategy.PluginSceneLoader.class, null);
        Spdt.setCurrentFlavor(new MainFlavor());
        SpdtRegistry.setCurrentMode(new SpdtMainMode());
        LoginUtil.setUid(0);
    }

    private LiveTemplateActivity open(BooleanSupplier until) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTemplateActivity.class)
                .putExtra("channel_sid", 1314L).putExtra("channel_ssid", 1314L).putExtra("channel_templateId", "basic-live");
        controller = Robolectric.buildActivity(LiveTemplateActivity.class, intent).setup();
        // Polls up to 300 times with 10 ms sleeps, about three seconds, idling the main looper
        // each round; the condition is not asserted here, so a timeout shows up as a failed
        // assertion in the caller.
        for (int i = 0; i < 300 && !until.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the container type is checked here, whether or not the condition was reached.
        assertTrue(controller.get().getSupportFragmentManager().getFragments().get(0) instanceof LiveOverlayContainerA);
        return controller.get();
    }

    private static String tip(LiveTemplateActivity room) {
        return ((TextView) room.findViewById(R.id.tvChatTips)).getText().toString();
    }

    private static View chest(LiveTemplateActivity room) {
        // The chest component is a holder; its first child is the chest view whose visibility the
        // tests check.
        return ((ViewGroup) room.findViewById(R.id.basic_treasure_chest_component)).getChildAt(0);
    }

    @Test
    public void xiaomiTestBuildShowsTheChestWithItsTimerAndTheTips() throws Exception {
        Spdt.setCurrentFlavor(new XiaomiFlavor());
        SpdtRegistry.setCurrentMode(new SpdtTestMode());
        // The answer carries one gift type with one gift, so the list has exactly one entry to
        // show.
        server.answer(RequestConstants.ENCOURAGE_GIFT_LIST_REQUEST, "{\"code\":0,\"data\":[{\"type\":10004,"
                + "\"data\":[{\"giftId\":20004,\"count\":1,\"timeout\":1,\"seqNum\":1}]}]}");
        // Waits until the timer view exists and has text and an EncourageGiftView appears anywhere
        // in the window, because both appear only after asynchronous work.
        LiveTemplateActivity room = open(() -> controller.get().findViewById(R.id.tv_treasure_chest_timer) != null
                && ((TextView) controller.get().findViewById(R.id.tv_treasure_chest_timer)).getText().length() > 0
                && find(controller.get().getWindow().getDecorView(), EncourageGiftView.class) != null);

        assertEquals(View.VISIBLE, chest(room).getVisibility());
        assertEquals("02:05", ((TextView) room.findViewById(R.id.tv_treasure_chest_timer)).getText().toString());
        // The chest is prepared by exactly one request to this flavour's preInit path.
        assertEquals(1, server.requests("/chest/xiaomi/preInit").size());
        assertEquals("和我聊聊吧", tip(room));
        // The test mode's list fetcher asks the gift list.
        assertEquals(1, server.requests(RequestConstants.ENCOURAGE_GIFT_LIST_REQUEST).size());
        // The shown gift leaves the menu bead free.
        assertFalse(Rect.intersects(onScreen(find(room.getWindow().getDecorView(), EncourageGiftView.class)),
                onScreen((View) room.findViewById(R.id.btn_more_menu_red_dot).getParent())));
    }

    /**
     * Builds the view's bounds in screen coordinates from its on-screen origin and its size: a
     * view at (10, 20) sized 30 by 40 gives Rect(10, 20, 40, 60). Rect.intersects treats
     * rectangles that only share an edge as apart.
     */
    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void mainBuildHidesTheChestWithoutUrlsAndFetchesTheGiftInfo() throws Exception {
        // No flavour or mode is set here, so the main flavour and main mode restored by tearDown
        // apply; the wait ends once the gift info request has been made and the chest is hidden.
        LiveTemplateActivity room = open(() -> !server.requests(RequestConstants.ENCOURAGE_GIFT_INFO_REQUEST).isEmpty()
                && chest(controller.get()).getVisibility() == View.GONE);

        assertEquals(View.GONE, chest(room).getVisibility());
        // Neither preInit path is asked in the main build.
        assertTrue(server.requests("/chest/xiaomi/preInit").isEmpty() && server.requests("/chest/vivo/preInit").isEmpty());
        assertEquals("和我聊聊吧", tip(room));
        // The main build asks the gift info request once, where the test mode asks the gift list
        // instead.
        assertEquals(1, server.requests(RequestConstants.ENCOURAGE_GIFT_INFO_REQUEST).size());
    }

    @Test
    public void turningTheScreenKeepsOneContainerTurnsTheNecklaceAndHidesTheChest() throws Exception {
        Spdt.setCurrentFlavor(new XiaomiFlavor());
        SpdtRegistry.setCurrentMode(new SpdtTestMode());
        LiveTemplateActivity room = open(() -> chest(controller.get()).getVisibility() == View.VISIBLE);
        int fragments = room.getSupportFragmentManager().getFragments().size();

        // setQualifiers switches the resources to landscape, and configurationChange hands the new
        // orientation to the running room.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = new Configuration(room.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);

        // The same instance shows the room handled the change itself rather than being recreated,
        // so its fragments stay as they were, with one overlay container.
        assertTrue(room == controller.get());
        assertEquals(fragments, room.getSupportFragmentManager().getFragments().size());
        assertEquals(1, room.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LiveOverlayContainerA).count());
        // Idling runs the posted work that turns the necklace view and hides the chest.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(find(room.getWindow().getDecorView(), NecklaceView.class).isLandscape());
        assertEquals(View.GONE, chest(room).getVisibility());
        assertFalse(room.isFinishing());
    }

    /**
     * Depth-first search that checks a view before its children and returns the first match in
     * child order, or null when the tree holds none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
