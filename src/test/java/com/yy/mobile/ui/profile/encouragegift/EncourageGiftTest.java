/*
 * Robolectric tests for the encourage-gift flow. They cover fetching the gift list for each Spdt
 * flavour from a replacement server, attaching the gift view, and the presenter's show, hide, send
 * and miss rules, including the cooldown kept by GiftSendRecord. setUp registers a
 * ScriptedGiftCore that records sends and answers them from a queue. It also routes the
 * computation scheduler to one TestScheduler, so every timer fires only when a test calls
 * seconds(). Main-thread work runs in place on the trampoline unless a test resets it, and server
 * answers come back through the main looper, which idleUntil pumps.
 */
package com.yy.mobile.ui.profile.encouragegift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.SpdtRegistry;
import com.unionyy.mobile.spdt.annotation.SpdtMainMode;
import com.unionyy.mobile.spdt.annotation.SpdtTestMode;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.hostserver.ReplacementServer;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.g.SharedPrefHelper;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.RequestConstants;
import com.yymobile.core.basechannel.ChannelCoreImpl;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.gift.GiftCore;
import com.yymobile.core.statistic.MenuStatistics;
import com.yymobile.core.statistic.StatisticCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subscribers.TestSubscriber;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class EncourageGiftTest {

    /** The host's gift core, answering the sends from a queue the test fills (true once it is empty), 300 ms later if set. */
    private static class ScriptedGiftCore extends GiftCore {
        /**
         * Polled once per send; an empty queue yields null, which the callable turns into a
         * success.
         */
        final ArrayDeque<Boolean> answers = new ArrayDeque<>();
        /**
         * Ids are added inside the callable, so a send is recorded only when the returned
         * Observable is subscribed, not when sendGift is called.
         */
        final List<Integer> sent = new ArrayList<>();
        /**
         * Set by a test before clicking; the delay then runs on the computation scheduler, which
         * setUp replaces.
         */
        boolean later;

        @Override
        public Observable<Boolean> sendGift(int giftId, long channelId, int num, int count) {
            Observable<Boolean> reply = Observable.fromCallable(() -> {
                sent.add(giftId);
                Boolean answer = answers.poll();
                return answer == null || answer;
            });
            // Because delay uses the TestScheduler, a delayed answer arrives only once the test
            // advances at least 300 ms with seconds().
            return later ? reply.delay(300, TimeUnit.MILLISECONDS) : reply;
        }
    }

    private final TestScheduler scheduler = new TestScheduler();
    private final ScriptedGiftCore giftCore = new ScriptedGiftCore();
    private ReplacementServer server;
    private int misses;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        server.reset();
        Context app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        // Emptied before each test so values an earlier test saved in these preferences start out
        // empty.
        app.getSharedPreferences("host_pref", Context.MODE_PRIVATE).edit().clear().commit();
        ChannelInfo channel = new ChannelInfo();
        channel.topSid = 11;
        ((ChannelCoreImpl) ICoreManagerBase.getChannelLinkCore()).setCurrentChannelInfo(channel);
        ICoreManagerBase.registerCore(GiftCore.class, giftCore);
        ICoreManagerBase.registerCore(StatisticCore.class, new StatisticCore());
        ICoreManagerBase.registerCore(MenuStatistics.class, new MenuStatistics());
        SpdtRegistry.setCurrentMode(new SpdtMainMode());
        // Every computation scheduler request gets the one TestScheduler, so timeouts, hide timers
        // and delays stay frozen until seconds() advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        // Main-thread hops run at once on the calling thread, so presenter values can be asserted
        // right after time is advanced.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Restores the real schedulers; the mode is reset too because one test switches to
        // SpdtTestMode.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        SpdtRegistry.setCurrentMode(new SpdtMainMode());
    }

    /** Lets requests reach the replacement server and their answers come back on the main looper. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Waits at most 5 s of wall time, checking every 10 ms; on timeout it returns quietly and
        // leaves the caller's asserts to fail.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Runs whatever the server answers have posted to the main looper since the last
            // check.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns after the first value or an error; a flow that completes empty is waited on for the
     * full 5 s.
     */
    private static <T> TestSubscriber<T> await(Flowable<T> flow) throws InterruptedException {
        TestSubscriber<T> subscriber = flow.test();
        idleUntil(() -> subscriber.valueCount() > 0 || subscriber.errorCount() > 0);
        return subscriber;
    }

    /**
     * Flattens every emitted list, in order, into gift ids.
     */
    private static List<Integer> giftIds(SpdtEncourageGift fetcher) throws InterruptedException {
        List<Integer> ids = new ArrayList<>();
        for (List<GiftConfigRepository.EncourageGiftInfo> list : await(fetcher.getGiftInfoFlow()).values()) {
            for (GiftConfigRepository.EncourageGiftInfo info : list) {
                ids.add(info.getGiftId());
            }
        }
        return ids;
    }

    private void seconds(long s) {
        scheduler.advanceTimeBy(s, TimeUnit.SECONDS);
    }

    /** A shown gift of seqNum 2 with a 5 s timeout, sent `count` times. */
    private EncourageGiftPresenter shownGift(int count) {
        EncourageGiftPresenter gift = new EncourageGiftPresenter(
                new GiftConfigRepository.EncourageGiftInfo(20002, count, 5, 2), () -> {
                    misses++;
                    return Unit.INSTANCE;
                });
        gift.isShowView().observeForever(v -> { });
        // resetData starts the wait; 5 s matches the timeout passed in the info above, after which
        // the gift must be showing.
        gift.resetData();
        seconds(5);
        assertTrue(gift.isShowView().getValue());
        return gift;
    }

    @Test
    public void fetchesTheGiftsOfTheFlavour() throws Exception {
        SpdtEncourageGift main = Spdt.of(SpdtEncourageGift.class);
        assertTrue(main instanceof EncourageGiftInfoFetcher);
        assertEquals(Arrays.asList(20001, 20002), giftIds(main));
        // The main flavour must hit the info request exactly once for this fetch.
        assertEquals(1, server.requests(RequestConstants.ENCOURAGE_GIFT_INFO_REQUEST).size());

        // Spdt.of now resolves the test-mode implementation; tearDown puts the main mode back.
        SpdtRegistry.setCurrentMode(new SpdtTestMode());
        SpdtEncourageGift test = Spdt.of(SpdtEncourageGift.class);
        assertTrue(test instanceof EncourageGiftListFetcher);
        // Only the wrapper of type 10004 is passed on.
        assertEquals(Arrays.asList(20003, 20004), giftIds(test));
    }

    @Test
    public void nullListOrFailureErrorsTheFlow() throws Exception {
        // A code of 0 with no gift data makes the info fetcher fail with its own message.
        server.answer(RequestConstants.ENCOURAGE_GIFT_INFO_REQUEST, "{\"code\":0}");
        await(new EncourageGiftInfoFetcher().getGiftInfoFlow()).assertError(t -> "encourage gift info is null".equals(t.getMessage()));

        // A non-zero code makes the list fetcher fail with the server's message text.
        server.answer(RequestConstants.ENCOURAGE_GIFT_LIST_REQUEST, "{\"code\":500,\"message\":\"busy\"}");
        await(new EncourageGiftListFetcher().getGiftInfoFlow()).assertError(t -> "busy".equals(t.getMessage()));
    }

    @Test
    public void attachShowsTheFirstGiftAtBottomRightAndAClickSendsIt() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);

        // The log line marks that the list has arrived; the view is only added once the first
        // gift's timeout passes, so the container is still empty.
        new EncourageGiftController().attach(container);
        idleUntil(() -> ShadowLog.getLogsForTag(EncourageGiftViewModule.TAG).stream()
                .anyMatch(log -> log.msg.startsWith("gift info list")));
        assertEquals(0, container.getChildCount());

        // Gift 20001 has seqNum 1 and a 10 s timeout.
        seconds(10);
        EncourageGiftView view = (EncourageGiftView) container.getChildAt(0);
        assertEquals(View.VISIBLE, view.getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals((int) DensityUtil.dipToPx(6F, activity), params.rightMargin);
        assertEquals((int) DensityUtil.dipToPx(8F, activity), params.bottomMargin);

        // A click sends the shown gift at once, and the view goes GONE 3 s later.
        view.performClick();
        assertEquals(Arrays.asList(20001), giftCore.sent);
        seconds(3);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void unsentGiftHidesAfterTheIntervalAndThreeMissesStartTheCooldown() {
        EncourageGiftPresenter gift = shownGift(1);
        // Each round shows the gift after its 5 s timeout, then lets 8 s pass without a send,
        // which counts one miss: three rounds give three misses.
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                gift.resetData();
                seconds(5);
                assertTrue(gift.isShowView().getValue());
            }
            // The main mode hides the gift 8 s after it showed.
            seconds(8);
            assertFalse(gift.isShowView().getValue());
        }
        assertEquals(3, misses);
        assertTrue(GiftSendRecord.INSTANCE.isInCooldown());

        // While in cooldown, a reset never shows the gift, even a full minute later.
        gift.resetData();
        seconds(60);
        assertFalse(gift.isShowView().getValue());
    }

    @Test
    public void cooldownEndsAtLocalMidnightSixDaysAfterTheThirdMiss() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long midnight = today.getTimeInMillis();
        // One day in ms: 24 × 3600 × 1000 = 86 400 000.
        long day = 24 * 3600 * 1000L;
        SharedPrefHelper prefs = SharedPrefHelper.getInstance();

        // Third miss at 00:01 five days ago: the cooldown lasts until tonight's midnight.
        prefs.putInt("ENCOURAGE_GIFT_NOT_SEND_TIMES", 3);
        // Worked case: day of the miss is today − 5, and the cooldown ends at the start of day
        // (today − 5) + 6, that is tonight's midnight, so it is still running.
        prefs.putLong("LAST_NOT_SEND_TIME_STAMP", midnight - 5 * day + 60_000);
        assertTrue(GiftSendRecord.INSTANCE.isInCooldown());

        // Third miss at 23:59 the day before: it ended at last midnight, and the streak starts over.
        prefs.putLong("LAST_NOT_SEND_TIME_STAMP", midnight - 5 * day - 60_000);
        assertFalse(GiftSendRecord.INSTANCE.isInCooldown());
        // After the ended cooldown resets the count, one new miss is far from the three that start
        // another.
        GiftSendRecord.INSTANCE.recordNotSend();
        assertFalse(GiftSendRecord.INSTANCE.isInCooldown());
    }

    @Test
    public void clickSendsCountTimesAndTheFirstSuccessHidesThreeSecondsLater() {
        EncourageGiftPresenter gift = shownGift(3);
        // With count 3 and an empty answer queue, three sends go out and each succeeds immediately
        // on the trampoline.
        gift.onClickSendGift();
        assertEquals(Arrays.asList(20002, 20002, 20002), giftCore.sent);
        assertTrue(gift.isGiftSent().getValue());
        seconds(3);
        assertFalse(gift.isShowView().getValue());
        // A sent gift is not counted as a miss, however long it stays.
        seconds(10);
        assertEquals(0, misses);
    }

    @Test
    public void falseResultStopsTheRestIsLoggedAndTheGiftCountsAsMissed() {
        EncourageGiftPresenter gift = shownGift(3);
        // The host answers later, and the main looper takes each answer on its own turn.
        giftCore.later = true;
        RxAndroidPlugins.reset();
        giftCore.answers.add(false);
        gift.onClickSendGift();
        // One second covers the 300 ms delay; the false answer stops the other two sends.
        seconds(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(20002), giftCore.sent);
        assertFalse(gift.isGiftSent().getValue());
        assertTrue(ShadowLog.getLogsForTag(EncourageGiftPresenter.TAG).stream()
                .anyMatch(log -> log.msg.startsWith("sendGift error")));
        // 1 s + 8 s passes the 8 s hide interval counted from when the gift showed, and the failed
        // send still counts as one miss.
        seconds(8);
        assertFalse(gift.isShowView().getValue());
        assertEquals(1, misses);
    }
}
