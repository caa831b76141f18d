/*
 * Exercises the base chat model's pipeline. Host message events are parsed on a worker thread, and
 * the results reach a listener in batches on the main thread. The batch timing is driven by the
 * computation scheduler. setUp replaces that scheduler with a TestScheduler so batch timing only
 * moves when the test advances it. It subclasses the model only to count join and leave callbacks.
 * Each test waits in two phases: a real sleep for parsing, then virtual time plus a main-looper
 * idle for delivery.
 */
package com.yy.mobile.ui.publicchat.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.mobile.RxBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.JoinChannelSuccessEvent;
import com.yy.mobile.plugin.main.events.LeaveCurrentChannelEvent;
import com.yy.mobile.plugin.main.events.PublicChatMessageEvent;
import com.yymobile.core.CoreManager;
import com.yymobile.core.basechannel.ChannelCoreImpl;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChannelState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PublicChatBaseModelTest {
    /**
     * This virtual clock is installed as the computation scheduler, so nothing scheduled on it
     * fires until advance moves it.
     */
    private final TestScheduler time = new TestScheduler();
    private final List<List<ChannelMessage>> batches = new ArrayList<>();
    private final ChannelCoreImpl channel = (ChannelCoreImpl) CoreManager.getChannelCore();
    private int joined;
    private int left;
    private PublicChatBaseModel model;

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // The handler is set before onCreate creates any timer. RxJavaPlugins.reset in tearDown
        // undoes it for other tests.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        channel.setCurrentChannelInfo(null);
        channel.setChannelState(null);
        model = new PublicChatBaseModel() {
            @Override
            protected void onChannelJoined() {
                joined++;
            }

            @Override
            protected void onChannelLeft() {
                left++;
            }
        };
        // Each delivered list is copied, so recorded batches stay exactly as they were when
        // delivered.
        model.setListener(messages -> batches.add(new ArrayList<>(messages)));
    }

    @After
    public void tearDown() {
        model.onDestroy();
        RxJavaPlugins.reset();
    }

    private static ChannelMessage message(String nick, String text) {
        ChannelMessage m = new ChannelMessage();
        m.nickname = nick;
        m.text = text;
        return m;
    }

    /** Lets the parse thread work, then runs what it handed to the main thread. */
    private static void settle() throws InterruptedException {
        Thread.sleep(150);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves virtual time and then idles the main looper, because delivery of a due batch runs
     * there.
     */
    private void advance(long ms) {
        time.advanceTimeBy(ms, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hostMessagesReachTheListenerParsedInBatches() throws Exception {
        model.onCreate(RuntimeEnvironment.getApplication());

        RxBus.getDefault().post(new PublicChatMessageEvent(message("Ann", "hi &lt;3")));
        settle();
        // A lone first message is delivered after 10 ms. Its HTML entity is unescaped, and the
        // nickname is joined to the text by a full-width colon.
        advance(10);
        assertEquals(1, batches.size());
        assertEquals("Ann：hi <3", batches.get(0).get(0).spannable.toString());

        // Three messages posted right after a delivery wait for the longer interval. Nothing
        // arrives at 10 ms, and all three come in one batch once 500 ms in total have passed.
        for (int i = 0; i < 3; i++) {
            RxBus.getDefault().post(new PublicChatMessageEvent(message("Bob", "m" + i)));
        }
        settle();
        advance(10);
        assertEquals(1, batches.size());
        advance(490);
        assertEquals(2, batches.size());
        assertEquals(3, batches.get(1).size());

        // After onDestroy a posted message never reaches the listener, even after a full second of
        // virtual time.
        model.onDestroy();
        RxBus.getDefault().post(new PublicChatMessageEvent(message("Cy", "late")));
        settle();
        advance(1000);
        assertEquals(2, batches.size());
    }

    @Test
    public void joinAndLeaveEventsReachTheModel() {
        ChannelInfo info = new ChannelInfo();
        info.topSid = 42;
        channel.setCurrentChannelInfo(info);
        channel.setChannelState(ChannelState.In_Channel);
        // The test is already in a channel with a top sid, so onCreate calls onChannelJoined once
        // straight away.
        model.onCreate(RuntimeEnvironment.getApplication());
        assertEquals(1, joined);

        // A join event calls onChannelJoined again and delivers one empty batch. Both are checked
        // right after post, with no looper idle in between.
        RxBus.getDefault().post(new JoinChannelSuccessEvent());
        assertEquals(2, joined);
        assertEquals(1, batches.size());
        assertTrue(batches.get(0).isEmpty());

        RxBus.getDefault().post(new LeaveCurrentChannelEvent());
        assertEquals(1, left);

        // After onDestroy the join event no longer reaches the model, so the count stays at 2.
        model.onDestroy();
        RxBus.getDefault().post(new JoinChannelSuccessEvent());
        assertEquals(2, joined);
    }

    @Test
    public void modelTypesOfUnknownCodeThrowAndThreeIsSpecial() {
        // ModelType.of maps code 1 to REPLAY. It throws NoSuchElementException for a code with no
        // type, such as 9.
        assertEquals(PublicChatBaseModel.ModelType.REPLAY, PublicChatBaseModel.ModelType.of(1));
        try {
            PublicChatBaseModel.ModelType.of(9);
            throw new AssertionError("expected NoSuchElementException");
        } catch (java.util.NoSuchElementException expected) {
            // unknown code
        }
        // The second constructor argument decides isSpecialModelType: 3 gives true and 2 gives
        // false.
        assertTrue(new PublicChatBaseModel(0, 3).isSpecialModelType());
        assertTrue(!new PublicChatBaseModel(0, 2).isSpecialModelType());
    }
}
