/*
 * Checks under Robolectric which chat messages the live-room chat model consumes and which notices
 * it posts. Each test uses the shared channel core, whose channel info and state are cleared in
 * setUp, together with a fresh mobile-live core registered at the same point. The notice test
 * collects NoticeMessageEvent posts from RxBus into a thread-safe list. It needs that list because
 * the posts follow server replies that do not arrive on the test thread. It then polls the list
 * while pumping the main looper.
 */
package com.yy.mobile.ui.publicchat.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.RxBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.hostserver.ReplacementServer;
import com.yy.mobile.ui.publicchat.EnterChannelMessage;
import com.yy.mobile.ui.publicchat.model.event.NoticeMessageEvent;
import com.yymobile.core.CoreManager;
import com.yymobile.core.basechannel.ChannelCoreImpl;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channel.NoticeMessage;
import com.yymobile.core.gift.GiftChannelMessage;
import com.yymobile.core.mobilelive.MobileLiveCore;
import com.yymobile.core.mobilelive.MobileLiveType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class NSPublicChatLiveModelTest {
    /**
     * The process-wide channel core is cast to its implementation so the tests can set its info
     * and state. Because it outlives each test, setUp clears both fields.
     */
    private final ChannelCoreImpl channel = (ChannelCoreImpl) CoreManager.getChannelCore();
    private final MobileLiveCore mobileLive = new MobileLiveCore();
    private NSPublicChatLiveModel model;

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        CoreManager.registerCore(MobileLiveCore.class, mobileLive);
        channel.setCurrentChannelInfo(null);
        channel.setChannelState(null);
    }

    @After
    public void tearDown() {
        // Only tests that assign model need this teardown. The destroy call runs before the
        // channel-left callback.
        if (model != null) {
            model.onDestroy();
            model.onChannelLeft();
        }
    }

    @Test
    public void consumesEnterMessagesAndGiftsButCombos() {
        model = new NSPublicChatLiveModel(0, 0);

        EnterChannelMessage enter = new EnterChannelMessage();
        enter.nickname = "Ann";
        // With no mobile-live state set, an enter message is consumed and the call returns true.
        // It is also consumed during a live of the link-mic type.
        assertTrue(model.handleMessage(enter));
        mobileLive.setMobileLive(true);
        mobileLive.setMobileLiveType(MobileLiveType.MOBILE_LIVE_TYPE_LIAN_MAI);
        assertTrue(model.handleMessage(enter));
        mobileLive.setMobileLiveType(null);
        // Once live is on but its type is null, the same enter message is passed on and the call
        // returns false.
        assertFalse(model.handleMessage(enter));

        GiftChannelMessage gift = new GiftChannelMessage();
        // A plain gift is consumed. A combo gift instead returns false and has its text rewritten
        // in place.
        assertTrue(model.handleMessage(gift));
        gift.type = GiftChannelMessage.GiftType.ComboGift;
        gift.giftTypeId = 12;
        gift.giftNumber = 1;
        gift.giftComboNumber = 5;
        assertFalse(model.handleMessage(gift));
        // The rewritten text puts the type id in braces, followed by the number, an x and the
        // combo count. Id 12, number 1 and combo 5 give {12}1x5 between the fixed words.
        assertEquals(" 送了{12}1x5组", gift.text);
    }

    @Test
    public void noticesFromTheServerAndTheFixedNoticeOnError() throws Exception {
        ReplacementServer server = ReplacementServer.start();
        ChannelInfo info = new ChannelInfo();
        info.topSid = 888;
        channel.setCurrentChannelInfo(info);
        channel.setChannelState(ChannelState.In_Channel);
        List<NoticeMessage> notices = new CopyOnWriteArrayList<>();
        // The subscription is made before onCreate so that the first notice is not missed. That
        // notice is posted once the server answers.
        Disposable sub = RxBus.getDefault().register(NoticeMessageEvent.class)
                .subscribe(e -> notices.add(e.getNoticeMessage()));
        try {
            model = new NSPublicChatLiveModel(0, 0);
            model.onCreate(RuntimeEnvironment.getApplication());
            // Two notices are awaited after creation, and only the first is inspected below.
            awaitNotices(notices, 2);
            NoticeMessage first = notices.get(0);
            assertEquals("欢迎来到直播间，文明发言", first.text);
            assertEquals(0, first.uid);
            assertEquals(888, first.sid);
            // One foreground colour span covers the notice text, running from index 0 to the end
            // of the text.
            ForegroundColorSpan[] spans = first.spannable.getSpans(0, first.text.length(), ForegroundColorSpan.class);
            assertEquals(Color.parseColor("#bae05d"), spans[0].getForegroundColor());
            assertEquals(first.text.length(), first.spannable.getSpanEnd(spans[0]));

            // A null answer makes the notice endpoint fail. On the next join the model falls back
            // to the fixed NOTICE_TEXT, which arrives as the third notice.
            server.answer("/chat/notice", null);
            RxBus.getDefault().post(new com.yy.mobile.plugin.main.events.JoinChannelSuccessEvent());
            awaitNotices(notices, 3);
            assertEquals(PublicChatBaseModel.NOTICE_TEXT, notices.get(2).text);
        } finally {
            // Disposing the subscription and resetting the server keep this test's listener and
            // canned answers out of later tests.
            sub.dispose();
            server.reset();
        }
    }

    /**
     * Polls at most 100 times at 50 ms each, about 5 s in all, idling the main looper every round
     * so main-thread posts run. It then asserts the exact count, so extra notices also fail the
     * test.
     */
    private static void awaitNotices(List<NoticeMessage> notices, int count) throws InterruptedException {
        for (int i = 0; i < 100 && notices.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, notices.size());
    }
}
