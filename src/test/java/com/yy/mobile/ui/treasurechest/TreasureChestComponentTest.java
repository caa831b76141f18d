/*
 * Runs the treasure-chest fragment end to end under Robolectric against a local replacement
 * server. A pre-init answer decides the chest's kind. An init answer starts a countdown of the
 * viewer's remaining seconds. Clicks open a web popup, a navigated page or a ticket dialog. setUp
 * fakes a logged-in uid 7, an auth ticket, device ids and the subscription, user and statistic
 * cores, plus a navigation API. It routes the IO and computation schedulers to one TestScheduler,
 * so countdown seconds pass only through tick.
 */
package com.yy.mobile.ui.treasurechest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.FlowerSendResultEvent;
import com.duowan.mobile.entlive.events.SendFreeGiftWithErrorEvent;
import com.duowan.mobile.entlive.events.SendPaidGiftEvent;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.MainFlavor;
import com.unionyy.mobile.spdt.annotation.SpdtFlavor;
import com.unionyy.mobile.spdt.annotation.VivoFlavor;
import com.unionyy.mobile.spdt.annotation.XiaomiFlavor;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.RxBus;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.hostserver.ReplacementServer;
import com.yy.mobile.plugin.homeapi.action.RollCountAction;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.main.events.JoinChannelSuccessEvent;
import com.yy.mobile.plugin.main.events.LoginSucceedEvent;
import com.yy.mobile.plugin.main.events.SubscribeResultEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.yylive.config.LiveSdkConfig;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.udbauth.AuthSDK;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.statistic.IStatisticCore;
import com.yymobile.core.statistic.StatisticsTracker;
import com.yymobile.core.subscribe.SubscribeCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserCoreImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class TreasureChestComponentTest {
    /**
     * The test checks that this ticket is sent with init but never appears in the module's log.
     */
    private static final String TICKET = "T-secret-42";
    private static final String ROLL_URL = "https://act.example.com/chest/roll.html";
    private static final String H5_URL = "https://act.example.com/chest/h5.html";
    /**
     * One virtual clock serves both IO and computation work, and tick is the only thing that
     * advances it.
     */
    private final TestScheduler clock = new TestScheduler();
    private final List<String> stats = new ArrayList<>();
    private final List<String> navigated = new ArrayList<>();
    private ReplacementServer server;
    private ActivityController<FragmentActivity> activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        server.reset();
        serverTime(0);
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        RxJavaPlugins.setIoSchedulerHandler(s -> clock);
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        LoginUtil.setUid(7);
        AuthSDK.putTicket(LiveSdkConfig.APP_ID, TICKET);
        HiidoSDK.usw().setUuv("U1");
        StatisticsTracker tracker = new StatisticsTracker();
        tracker.setHdid("HD1");
        ICoreManagerBase.registerCore(StatisticsTracker.class, tracker);
        SubscribeCore subscribe = new SubscribeCore();
        subscribe.setSubscribed(7, true);
        ICoreManagerBase.registerCore(SubscribeCore.class, subscribe);
        ICoreManagerBase.registerCore(IUserCore.class, new UserCoreImpl());
        // Each statistic is recorded as appId/event plus its params in a TreeMap. Sorting the keys
        // keeps the expected strings stable.
        ICoreManagerBase.registerCore(IStatisticCore.class, (appId, event, params) -> stats.add(appId + "/" + event + " " + new TreeMap<>(params)));
        CoreApiManager.getInstance().registerApi(NavigationUtilApi.class, (a, url) -> navigated.add(url));
        PluginBus.get();
    }

    @After
    public void tearDown() {
        if (activity != null) {
            // Taking the activity through pause, stop and destroy tears down the chest fragment
            // before the next test.
            activity.pause().stop().destroy();
        }
        RxJavaPlugins.reset();
        Spdt.setCurrentFlavor(new MainFlavor());
        LoginUtil.setUid(0);
        ICoreManagerBase.registerCore(StatisticsTracker.class, null);
        ICoreManagerBase.registerCore(SubscribeCore.class, null);
        ICoreManagerBase.registerCore(IUserCore.class, null);
        ICoreManagerBase.registerCore(IStatisticCore.class, null);
        CoreApiManager.getInstance().registerApi(NavigationUtilApi.class, null);
    }

    /** Places the chest in a live room of the flavour. */
    private TreasureChestComponent launch(SpdtFlavor flavor) {
        // The flavour must be set before the fragment is added. tearDown returns it to the main
        // flavour.
        Spdt.setCurrentFlavor(flavor);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup();
        TreasureChestComponent chest = new TreasureChestComponent();
        // commitNow adds the chest to the content view at once, so getView below is not null.
        activity.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, chest).commitNow();
        root = chest.getView();
        return chest;
    }

    /** Places the chest and waits until its timer shows. */
    private void open(SpdtFlavor flavor) throws InterruptedException {
        launch(flavor);
        waitFor(() -> timer().getVisibility() == View.VISIBLE);
    }

    private TextView timer() {
        return root.findViewById(R.id.tv_treasure_chest_timer);
    }

    /**
     * Checks the condition first, then runs up to 500 rounds of a 10 ms sleep and a main-looper
     * idle, about 5 s. If the condition never holds, the test fails.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean met = done.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            met = done.getAsBoolean();
        }
        assertTrue(met);
    }

    /** Sets the server's clock this many seconds past a fixed noon. */
    private void serverTime(long seconds) {
        // Moving only the server's clock changes the remaining seconds in its next init answer.
        // 123 s later leaves 2 s of the 125 s that the first init shows.
        server.setClock(Clock.fixed(Instant.parse("2025-05-01T12:00:00Z").plusSeconds(seconds), ZoneOffset.UTC));
    }

    /** Lets the countdown show, posts the event and returns the first second of the countdown the new init answer starts. */
    private String reinit(Object event) throws InterruptedException {
        // The first tick makes the old countdown visible. The event then empties the timer text
        // until the new init answers, and one more tick reads the new value.
        tick(1);
        RxBus.getDefault().post(event);
        waitFor(() -> tick(0).isEmpty());
        return tick(1);
    }

    /**
     * A zero-second tick only idles the looper and reads the current text.
     */
    private String tick(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return timer().getText().toString();
    }

    private void clickChest() {
        root.findViewById(R.id.iv_treasure_chest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    private String popupUrl() {
        Fragment popup = shown("TreasureChestWebPopup");
        assertNotNull(popup);
        return shadowOf((WebView) popup.getView()).getLastLoadedUrl();
    }

    private int pref(String prefix) {
        // The key is the prefix followed by uid 7, and -1 means the value was never stored.
        return CommonPref.instance().getInt(prefix + 7, -1);
    }

    @Test
    public void chestInitCountsDownAndClickWhileRunningOpensUnfinishedDialog() throws Exception {
        open(new XiaomiFlavor());
        assertEquals(View.VISIBLE, root.getVisibility());
        // 02:05, or 125 s, is shown after the first virtual second.
        assertEquals("02:05", tick(1));

        String init = server.requests("/chest/xiaomi/init").get(0);
        // The prefix match fixes the parameter order and separators, including the double
        // ampersand after uid and hdid.
        assertTrue(init, init.startsWith("uid=7&&hdid=HD1&&ticket=" + TICKET + "&os=android"));
        boolean masked = false;
        // Every log line from the module must hide the ticket, and at least one must show the
        // masked form.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TreasureChestModule")) {
            assertFalse(item.msg, item.msg.contains(TICKET));
            masked |= item.msg.contains("ticket=***");
        }
        assertTrue(masked);

        clickChest();
        // A click while the countdown runs opens the roll page with hasOneMinuteTicket=1. It also
        // records statistic 10203/0002 with the uuv and uid.
        assertEquals(ROLL_URL + "?hasOneMinuteTicket=1", popupUrl());
        assertEquals("[10203/0002 {key0=U1, key1=7}]", stats.toString());
    }

    @Test
    public void pauseResumesOneSecondLower() throws Exception {
        open(new XiaomiFlavor());
        // a pause before the first tick
        activity.pause().resume();
        // After a pause and resume, the first tick shows 02:04 instead of 02:05, one second lower.
        assertEquals("02:04", tick(1));
        assertEquals("02:02", tick(2));
        // While paused the timer is hidden. After a second pause and resume it goes from 02:02 to
        // 02:01 over one tick, with no further loss.
        activity.pause();
        assertEquals(View.GONE, timer().getVisibility());
        activity.resume();
        assertEquals("02:01", tick(1));
    }

    @Test
    public void zeroStartsAnimationThenRollResultAndStoreUsesUp() throws Exception {
        open(new XiaomiFlavor());
        // a join 123 s later on the server's clock: 2 s are left of the viewer's countdown
        serverTime(123);
        assertEquals("00:02", reinit(new JoinChannelSuccessEvent()));
        // Two ticks finish the 2 s that are left, and the timer hides.
        tick(2);
        assertEquals(View.GONE, timer().getVisibility());

        clickChest();
        // After two clicks the popup shows the plain roll URL and only one statistic has been
        // recorded.
        clickChest();
        assertEquals(ROLL_URL, popupUrl());
        assertEquals(1, stats.size());

        // A roll-count action with these arguments hides the whole chest and toasts the used-up
        // message.
        YYStore.INSTANCE.dispatch(new RollCountAction(true, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, root.getVisibility());
        assertEquals("6次抽宝箱机会用完，明日继续~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigateTypeKeepsItsTitleAfterAJoinAndOpensPage() throws Exception {
        // A pre-init entry with actionType 200 makes the chest show its title in place of a
        // countdown. No init is requested, and a click navigates to the entry's action URL.
        server.answer("/chest/xiaomi/preInit", "{\"code\":0,\"data\":[{\"actionType\":200,"
                + "\"action\":\"https://act.example.com/chest/page.html\",\"title\":\"Go\"}]}");
        open(new XiaomiFlavor());
        RxBus.getDefault().post(new JoinChannelSuccessEvent());
        // The join must keep the title. The sleep gives any request the join starts time to reach
        // the server.
        Thread.sleep(200);
        assertEquals("Go", tick(1));
        assertTrue(server.requests("/chest/xiaomi/init").isEmpty());
        clickChest();
        assertEquals("[https://act.example.com/chest/page.html]", navigated.toString());
    }

    @Test
    public void loggedOutViewersInitIsRefusedAndTheChestClickIntroduces() throws Exception {
        // With uid 0, init is still requested once but is refused.
        LoginUtil.setUid(0);
        launch(new XiaomiFlavor());
        waitFor(() -> server.requests("/chest/xiaomi/init").size() == 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // the refused init changes nothing: the chest shows once the chat input closes, without a countdown
        assertEquals(View.GONE, root.getVisibility());
        RxBus.getDefault().post(new ChatInputSwitchEvent(false));
        waitFor(() -> root.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, timer().getVisibility());
        clickChest();
        // With no countdown shown, a click opens the plain roll page.
        assertEquals(ROLL_URL, popupUrl());
    }

    @Test
    public void h5ChestAsksTicketOnceADayAndGoRollOpensH5() throws Exception {
        // a ticket the server does not list: no dialog, and the next paid gift asks again
        AuthSDK.putTicket(LiveSdkConfig.APP_ID, "T-unknown");
        open(new VivoFlavor());
        tick(5);
        // Five virtual seconds let the ticket status check run, and the unknown ticket gets no
        // dialog.
        waitFor(() -> server.requests("/chest/ticket/status").size() == 1);
        Thread.sleep(200);
        assertNull(shown("ObtainTicketDialog"));

        AuthSDK.putTicket(LiveSdkConfig.APP_ID, TICKET);
        // With the listed ticket, a paid gift triggers a second status check, and this time the
        // dialog opens.
        PluginBus.get().post(new SendPaidGiftEvent(0, 0, 0));
        tick(5);
        waitFor(() -> shown("ObtainTicketDialog") != null);
        assertTrue(server.requests("/chest/ticket/status").get(1).startsWith("ticket=" + TICKET));

        // Another paid gift sends no new request, so the count stays at 2.
        PluginBus.get().post(new SendPaidGiftEvent(0, 0, 0));
        tick(5);
        Thread.sleep(200);
        assertEquals(2, server.requests("/chest/ticket/status").size());

        // The go-roll button opens the H5 page. The statistics list then holds 10203/0001 and
        // 10203/0002 in that order.
        shown("ObtainTicketDialog").getView().findViewById(R.id.tv_go_roll).performClick();
        assertEquals(H5_URL, popupUrl());
        assertEquals("[10203/0001 {key0=U1, key1=7}, 10203/0002 {key0=U1, key1=7}]", stats.toString());
    }

    @Test
    public void ticketDialogComesBackWhenTheRoomIsRecreated() {
        // The dialog is shown directly with no server round trip. After recreate the fragment
        // manager brings it back with its view.
        launch(new VivoFlavor()).showObtainTicketDialog();
        activity.recreate();
        assertNotNull(shown("ObtainTicketDialog").getView().findViewById(R.id.tv_go_roll));
    }

    @Test
    public void subscribeRewardsWaitForPendingDialogTenADayAndResetNextDay() throws Exception {
        open(new XiaomiFlavor());
        // The first subscribe result takes 30 s off, so 02:05 becomes 01:35 after one tick. The
        // second result adds nothing, and the daily counter ends at 1.
        RxBus.getDefault().post(new SubscribeResultEvent(true));
        RxBus.getDefault().post(new SubscribeResultEvent(true));
        assertEquals("01:35", tick(1));
        assertEquals(1, pref("treasure_chest_subscribe_time_"));

        // joining a channel clears the pending dialog and restarts from init
        RxBus.getDefault().post(new JoinChannelSuccessEvent());
        waitFor(() -> server.requests("/chest/xiaomi/init").size() == 2);
        waitFor(() -> "02:05".equals(tick(1)));
        // A counter already at 10 blocks the reward, so one tick simply goes from 02:04 to
        // 02:03... to 02:04 as asserted only after the earlier 02:05, with nothing taken off.
        CommonPref.instance().putInt("treasure_chest_subscribe_time_7", 10);
        RxBus.getDefault().post(new SubscribeResultEvent(true));
        assertEquals("02:04", tick(1));

        // The stored day is the year times 1000 plus the day of year. Marking it as yesterday
        // makes the next reward reset the counter to 1 and take 30 s off again, so 02:04 becomes
        // 01:33 after one tick.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        CommonPref.instance().putInt("treasure_chest_date_7", yesterday.get(Calendar.YEAR) * 1000 + yesterday.get(Calendar.DAY_OF_YEAR));
        RxBus.getDefault().post(new SubscribeResultEvent(true));
        assertEquals("01:33", tick(1));
        assertEquals(1, pref("treasure_chest_subscribe_time_"));
    }

    @Test
    public void firstGiftWhileFlagClearRewards() throws Exception {
        open(new XiaomiFlavor());
        // Error code 1 earns nothing. The first successful gift takes 30 s off and sets the
        // counter to 1, and the flower result that follows adds nothing more.
        PluginBus.get().post(new SendFreeGiftWithErrorEvent(1));
        PluginBus.get().post(new SendFreeGiftWithErrorEvent(0));
        PluginBus.get().post(new FlowerSendResultEvent(0));
        assertEquals("01:35", tick(1));
        assertEquals(1, pref("treasure_chest_send_gift_time_"));
    }

    @Test
    public void eachViewerLogsInToHisOwnCountdownAndChatInputHidesChest() throws Exception {
        open(new XiaomiFlavor());
        // The server is now 30 s later. Uid 8 gets a full 02:05, while uid 7's own countdown has
        // lost those 30 s and shows 01:35.
        serverTime(30);
        LoginUtil.setUid(8);
        assertEquals("02:05", reinit(new LoginSucceedEvent(8)));
        LoginUtil.setUid(7);
        assertEquals("01:35", reinit(new LoginSucceedEvent(7)));

        // Opening the chat input hides the chest, and closing it shows the chest again.
        RxBus.getDefault().post(new ChatInputSwitchEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, root.getVisibility());
        RxBus.getDefault().post(new ChatInputSwitchEvent(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.getVisibility());
    }

    @Test
    public void emptyPreInitListHidesChest() throws Exception {
        // An empty pre-init list hides the chest and never leads to an init request.
        server.answer("/chest/xiaomi/preInit", "{\"code\":0,\"data\":[]}");
        openAndWaitForPreInitAnswer();
        assertTrue(server.requests("/chest/xiaomi/init").isEmpty());
    }

    @Test
    public void failedPreInitIsTriedThreeTimesThenHidesChest() throws Exception {
        // A null answer makes pre-init fail. It is requested three times before the chest hides.
        server.answer("/chest/xiaomi/preInit", null);
        openAndWaitForPreInitAnswer();
        assertEquals(3, server.requests("/chest/xiaomi/preInit").size());
    }

    /** Shows the chest by hand before the pre-init answer arrives; a pre-init error hides it. */
    private void openAndWaitForPreInitAnswer() throws InterruptedException {
        // Forcing the chest visible first means the GONE that waitFor sees must come from the
        // pre-init outcome.
        launch(new XiaomiFlavor()).setComponentVisibility(true);
        waitFor(() -> root.getVisibility() == View.GONE);
    }
}
