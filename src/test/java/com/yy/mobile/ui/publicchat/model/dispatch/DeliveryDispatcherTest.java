/*
 * Checks that repeated startDispatch calls push delivery back. One queued message, one start and
 * six more starts produce no delivery after 10 ms of virtual computation time. Exactly one
 * delivery follows once 500 ms have passed.
 */
package com.yy.mobile.ui.publicchat.model.dispatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.mobile.ui.publicchat.model.queue.ChatMessageQueue;
import com.yymobile.core.channel.ChannelMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeliveryDispatcherTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void sixWaitsRestartTheTimer() {
        TestScheduler time = new TestScheduler();
        // The handler is installed before the dispatcher is built so that its timers use the
        // virtual clock. tearDown resets it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        ChatMessageQueue results = new ChatMessageQueue();
        results.put(new ChannelMessage());
        List<Integer> delivered = new ArrayList<>();
        DeliveryDispatcher dispatcher = new DeliveryDispatcher(results, messages -> delivered.add(messages.size()));

        dispatcher.startDispatch();
        for (int wait = 0; wait < 6; wait++) {
            dispatcher.startDispatch();
        }
        time.advanceTimeBy(10, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, delivered.size());

        time.advanceTimeBy(490, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // There is one delivery despite seven starts, so the single queued message goes out only
        // once.
        assertEquals(1, delivered.size());
    }
}
