/*
 * Drives the send-chat strip of the live room, which is a tip text view with an alpha and a send
 * button backed by an activity-scoped view model. setUp fakes the cores the strip reads: a user
 * core with a female user 100 and a male user 200, and an emotion core whose chat limit comes from
 * a field and whose panel opening is logged. It also fakes a statistic core that logs id/label and
 * a login API that logs the word login. Computation time runs on a TestScheduler and main-thread
 * work runs on trampoline, but server replies still arrive through the main looper.
 */
package com.yy.mobile.ui.publicchat.uiv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.ViewModelStore;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.unionyy.mobile.spdt.SpdtRegistry;
import com.unionyy.mobile.spdt.annotation.SpdtMainMode;
import com.unionyy.mobile.spdt.annotation.SpdtTestMode;
import com.yy.mobile.EventCenter;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.hostserver.ReplacementServer;
import com.yy.mobile.liveapi.chatemotion.uicore.ChatEmotionCore;
import com.yy.mobile.plugin.main.a.UserChatCtrlEvent;
import com.yy.mobile.plugin.main.events.JoinChannelSuccessEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.ChannelCoreImpl;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.statistic.StatisticCore;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class SendPublicChatTest {
    /**
     * This placeholder tip shows before the configured tips load and after every reset. The button
     * cannot send it and opens the chat panel instead.
     */
    private static final String DEFAULT_TIP = "和我聊聊吧";
    /**
     * These are the tip sets expected for a female anchor and a male anchor. Every shown tip must
     * belong to the set that matches the anchor.
     */
    private static final List<String> FEMALE = Arrays.asList("小姐姐唱得真好听！", "主播好可爱，你好呀");
    private static final List<String> MALE = Arrays.asList("大哥直播真精彩！", "主播你好，很高兴认识你");

    private final TestScheduler scheduler = new TestScheduler();
    private final List<String> events = new ArrayList<>();
    /**
     * The shared channel core is reached through ICoreManagerBase. Its sent-message list survives
     * between tests, so setUp clears it.
     */
    private final ChannelCoreImpl channel = (ChannelCoreImpl) ICoreManagerBase.getChannelLinkCore();
    /**
     * The fake emotion core returns this value. Null means no limit, while any text is toasted and
     * blocks sending.
     */
    private String chatLimit;
    private FragmentActivity activity;
    private Fragment parent;

    @Before
    public void setUp() throws Exception {
        // Starting and resetting the server drops the answers and requests left by earlier tests.
        ReplacementServer.start().reset();
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        SpdtRegistry.setCurrentMode(new SpdtTestMode());
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        // Trampoline runs main-thread-scheduled work at once on the calling thread, so clicks and
        // events update the views before the next assertion.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        channel.setChannelState(ChannelState.In_Channel);
        channel.setCurrentChannelInfo(channelInfo(1, 2));
        // Anchor uid 100 is the female user registered below, which selects the female tip set.
        channel.setAnchorUid(100);
        channel.getSentMessages().clear();
        UserCoreImpl users = new UserCoreImpl();
        users.putUserInfo(user(100, Gender.Female));
        users.putUserInfo(user(200, Gender.Male));
        ICoreManagerBase.registerCore(IUserCore.class, users);
        ICoreManagerBase.registerCore(ChatEmotionCore.class, new ChatEmotionCore() {
            @Override
            public String chatLimitTip() {
                return chatLimit;
            }

            @Override
            public void showChatInput(Fragment parent, boolean landscape) {
                events.add("panel");
            }
        });
        ICoreManagerBase.registerCore(StatisticCore.class, new StatisticCore() {
            @Override
            public void reportEvent(String eventId, String label) {
                events.add(eventId + "/" + label);
            }
        });
        CoreApiManager.getInstance().registerApi(BaseFragmentApi.class, a -> events.add("login"));
        LoginUtil.setUid(7);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        parent = new Fragment();
        // commitNow attaches the parent fragment at once, so the view can use it as soon as
        // setParentFragment is called.
        activity.getSupportFragmentManager().beginTransaction().add(parent, "parent").commitNow();
    }

    @After
    public void tearDown() {
        channel.setChannelState(null);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        SpdtRegistry.setCurrentMode(new SpdtMainMode());
    }

    private static ChannelInfo channelInfo(long topSid, long subSid) {
        ChannelInfo info = new ChannelInfo();
        info.topSid = topSid;
        info.subSid = subSid;
        return info;
    }

    private static UserInfo user(long uid, Gender gender) {
        UserInfo info = new UserInfo();
        info.userId = uid;
        info.gender = gender;
        return info;
    }

    /** Ticks the tip loop until a configured tip shows; the config comes back from the server on the main looper. */
    private void untilSendable(SendPublicChatModule module) throws InterruptedException {
        // The loop is bounded by 5 s of wall time. Each round idles the main looper so the
        // server's config answer is handled, then moves virtual time 5 s so the tip loop runs. If
        // time runs out, the caller's assertions fail.
        long end = System.currentTimeMillis() + 5000;
        while (!Boolean.TRUE.equals(module.isTipCanBeSent().getValue()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            scheduler.advanceTimeBy(5, TimeUnit.SECONDS);
        }
    }

    @Test
    public void tipsFollowTheAnchorsGenderAndTheSendButtonSendsASendableTip() throws Exception {
        SendPublicChatView view = new SendPublicChatView(activity);
        view.setParentFragment(parent);
        TextView tips = view.findViewById(R.id.tvChatTips);
        View send = view.findViewById(R.id.ivSendChat);
        assertEquals(DEFAULT_TIP, tips.getText().toString());
        // Half alpha marks a tip that cannot be sent, and full alpha below marks a sendable one.
        assertEquals(0.5f, tips.getAlpha(), 0f);
        // The default tip cannot be sent: the button opens the chat panel.
        send.performClick();
        assertEquals(Collections.singletonList("panel"), events);

        // ViewModelProviders returns the same instance for the same activity, so this module is
        // the one the view uses.
        SendPublicChatViewModule module = ViewModelProviders.of(activity).get(SendPublicChatViewModule.class);
        untilSendable(module);
        String tip = tips.getText().toString();
        assertTrue(tip, FEMALE.contains(tip));
        assertEquals(1f, tips.getAlpha(), 0f);
        // Showing a sendable tip reports statistic 10002 with label 0001.
        assertTrue(events.contains("10002/0001"));
        send.performClick();
        // With a sendable tip, a click sends that exact text to the channel instead of opening the
        // panel.
        assertEquals(Collections.singletonList(tip), channel.getSentMessages());
        // Running the due virtual actions after a send puts the default tip back.
        scheduler.triggerActions();
        assertEquals(DEFAULT_TIP, tips.getText().toString());

        // A new channel with a male anchor starts again from the default tip, then shows the male tips.
        channel.setAnchorUid(200);
        // The new anchor is 200, who is male. The tip goes back to the default straight away, and
        // the male set loads afterwards.
        RxBus.getDefault().post(new JoinChannelSuccessEvent(channelInfo(3, 4)));
        assertEquals(DEFAULT_TIP, tips.getText().toString());
        untilSendable(module);
        assertTrue(MALE.contains(tips.getText().toString()));

        // A chat-control event resets the view to the default tip at half alpha.
        EventCenter.getDefault().post(new UserChatCtrlEvent());
        assertEquals(DEFAULT_TIP, tips.getText().toString());
        assertEquals(0.5f, tips.getAlpha(), 0f);
    }

    @Test
    public void aSecondJoinRegistrationEndsTheFirstAndClearingEndsBoth() {
        List<String> joins = new ArrayList<>();
        // Giving the module its own store lets store.clear() below end it.
        ViewModelStore store = new ViewModelStore();
        SendPublicChatViewModule module = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(SendPublicChatViewModule.class);
        // in the channel already: each registration is called at once
        module.registerJoinChannelSuc(info -> {
            joins.add("first");
            return Unit.INSTANCE;
        });
        // Registering a second callback stops the first one from receiving later joins.
        module.registerJoinChannelSuc(info -> {
            joins.add("second");
            return Unit.INSTANCE;
        });
        // Clearing the store ends the second callback too. The join below then reaches neither, so
        // the list holds only the two immediate calls.
        store.clear();
        RxBus.getDefault().post(new JoinChannelSuccessEvent(channelInfo(5, 6)));
        assertEquals(Arrays.asList("first", "second"), joins);
    }

    @Test
    public void sendingNeedsALoginAndNoChatLimit() {
        chatLimit = "You are muted";
        SendPublicChatViewModule module = new SendPublicChatViewModule();
        // Uid 0 means logged out. Send and opening the chat component each call the login API, and
        // send first reports 10002/0002.
        LoginUtil.setUid(0);
        module.onSendMessage(activity, "hi");
        module.onShowChatComponent(parent);
        assertEquals(Arrays.asList("10002/0002", "login", "login"), events);

        LoginUtil.setUid(7);
        // When logged in but limited, the limit text is toasted and nothing is sent.
        module.onSendMessage(activity, "hi");
        assertEquals("You are muted", ShadowToast.getTextOfLatestToast());
        assertTrue(channel.getSentMessages().isEmpty());

        chatLimit = null;
        // With no limit the text is sent, and 10002/0003 becomes the last statistic.
        module.onSendMessage(activity, "hi");
        assertEquals(Collections.singletonList("hi"), channel.getSentMessages());
        assertEquals("10002/0003", events.get(events.size() - 1));
    }
}
