/*
 * Tests MergeMessageManager, the singleton that folds entry messages of the bound channel into one
 * MergeChannelMessage. It publishes that message as a MergedMessageEvent and, on a show event,
 * cycles the merged entries through a TextView. Time comes from a TestScheduler installed as the
 * computation scheduler, and advance() also idles the main looper so posted events are delivered.
 * Since the manager is shared by all tests, setUp binds channel "100" and tearDown unbinds it.
 */
package com.yy.mobile.ui.publicchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.SpannableString;
import android.widget.TextView;

import com.yy.mobile.EventCenter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.publicchat.model.event.MergeMessageShowEvent;
import com.yy.mobile.ui.publicchat.model.event.MergedMessageEvent;
import com.yymobile.core.channel.ChannelMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MergeMessageManagerTest {
    private final TestScheduler time = new TestScheduler();
    /**
     * One instance for the whole process; its bound channel and pending window carry over unless
     * tearDown unbinds.
     */
    private final MergeMessageManager manager = MergeMessageManager.Companion.getInstance();
    private final List<MergeChannelMessage> merged = new ArrayList<>();
    private Disposable sub;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        // Collects every merged message the manager publishes during a test.
        sub = EventCenter.getDefault().register(MergedMessageEvent.class)
                .subscribe(e -> merged.add((MergeChannelMessage) e.getMergedMessage()));
        manager.bindChannel("100");
    }

    @After
    public void tearDown() {
        manager.unbindChannel("100");
        sub.dispose();
        RxJavaPlugins.reset();
        // Resets the viewer uid that the cycling test sets.
        LoginUtil.setUid(0);
    }

    private void advance(long ms) {
        time.advanceTimeBy(ms, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ChannelMessage enter(long uid, String nick, String from) {
        ChannelMessage m = new ChannelMessage();
        m.uid = uid;
        m.nickname = nick;
        m.spannable = new SpannableString(nick + " 来了");
        if (from != null) {
            m.tailMap.put("from", from);
        }
        return m;
    }

    @Test
    public void mergesEnterMessagesInOneUnextendedWindowOfAtMostTen() {
        // Gift messages are not merged, so tryMerge returns false.
        assertFalse(manager.tryMerge(enter(1, "gift", null), MergeChannelMessage.MergeMessageType.GIFT));
        assertTrue(manager.tryMerge(enter(2, "A\nnn", "near_by_live"), MergeChannelMessage.MergeMessageType.ENTER));
        // Window timing in numbers: it opens at 0 ms with the first entry, entries at 2000 ms do
        // not extend it, nothing is out at 2499 ms, and it is published at exactly 2500 ms.
        advance(2000);
        for (int i = 3; i <= 11; i++) {
            assertTrue(manager.tryMerge(enter(i, "u" + i, null), MergeChannelMessage.MergeMessageType.ENTER));
        }
        // Entries 2 to 11 already fill the ten slots, so the twelfth is refused.
        assertFalse(manager.tryMerge(enter(12, "u12", "square"), MergeChannelMessage.MergeMessageType.ENTER));
        advance(499);
        assertTrue(merged.isEmpty());

        advance(1);
        assertEquals(1, merged.size());
        MergeChannelMessage message = merged.get(0);
        assertEquals(10, message.mergeMsgList.size());
        // The newline in "A\nnn" is dropped from the merged nickname.
        assertEquals("Ann", message.nickname);
        assertEquals("square", message.from);
        assertEquals(MergeChannelMessage.MergeMessageType.ENTER, message.mergeType);
    }

    @Test
    public void unbindOfAnotherChannelIsIgnored() {
        manager.tryMerge(enter(1, "a", null), MergeChannelMessage.MergeMessageType.ENTER);
        // Unbinding a channel other than the bound one leaves the pending window running.
        manager.unbindChannel("200");
        advance(2500);
        assertEquals(1, merged.size());

        manager.tryMerge(enter(2, "b", null), MergeChannelMessage.MergeMessageType.ENTER);
        // Unbinding the bound channel drops the pending window, so no second message is published.
        manager.unbindChannel("100");
        advance(2500);
        assertEquals(1, merged.size());
    }

    @Test
    public void showCyclesEntriesUntilTheViewersOwn() {
        // The viewer's own uid is 3, which is where the cycling stops.
        LoginUtil.setUid(3);
        for (int uid = 1; uid <= 4; uid++) {
            manager.tryMerge(enter(uid, "u" + uid, null), MergeChannelMessage.MergeMessageType.ENTER);
        }
        advance(2500);
        MergeChannelMessage message = merged.get(0);
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // The view is set up as a chat row would be: tagged with the message's uniqueId and held
        // weakly through spannableTarget.
        view.setTag(message.uniqueId);
        view.setText(message.spannable);
        message.spannableTarget = new WeakReference<>(view);

        EventCenter.getDefault().post(new MergeMessageShowEvent(message));
        // The first switch comes at 330 ms and the next 300 ms later; after reaching u3 the text
        // stays there and the message takes uid 3.
        advance(329);
        assertEquals("u1 来了", view.getText().toString());
        advance(1);
        assertEquals("u2 来了", view.getText().toString());
        advance(300);
        assertEquals("u3 来了", view.getText().toString());
        advance(900);
        assertEquals("u3 来了", view.getText().toString());
        assertEquals(3, message.uid);
    }
}
