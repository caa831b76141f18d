/*
 * Checks what ShareUtils.share hands to the registered share action. setUp starts the replacement
 * server and clears its state, logs in uid 7, sets channel 11/22 with anchor 1001 named Nick, and
 * registers an action that stores the share info and reports success. share() polls until that
 * info arrives, because the title, content and thumb depend on the server's /share/desc answer.
 * The tests cover a normal share, a share outside any channel, and the fall back to the anchor's
 * head image when the description fails or cannot be read.
 */
package com.yy.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.hostserver.ReplacementServer;
import com.yy.mobile.miapi.YY2MIShareAction;
import com.yy.mobile.miapi.YYShareInfo;
import com.yy.mobile.plugin.main.events.RequestDetailUserInfoEvent;
import com.yy.mobile.replugin.ApiBridge;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.ChannelCoreImpl;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserCoreImpl;
import com.yymobile.core.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {
    /**
     * The image the share falls back to when /share/desc gives no thumb.
     */
    private static final String HEAD_IMAGE = "https://res.example.com/head/index_10001.jpg";
    /**
     * Records each request's query per path, and can be set to answer a path differently.
     */
    private ReplacementServer server;
    /**
     * Set by the registered share action; share() waits on it.
     */
    private YYShareInfo shown;
    private ShareUtils shareUtils;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start();
        // Clears requests and answers left from earlier tests, since the server is started once
        // and shared.
        server.reset();
        Context app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        // This uid shows up in the shared link as uid=7.
        LoginUtil.setUid(7);
        ChannelCoreImpl channel = (ChannelCoreImpl) ICoreManagerBase.getChannelLinkCore();
        ChannelInfo info = new ChannelInfo();
        info.topSid = 11;
        info.subSid = 22;
        channel.setCurrentChannelInfo(info);
        // The anchor uid is the one whose name and id go into the share.
        channel.setAnchorUid(1001);
        // A fresh user core holding only the anchor is registered, so the name comes from this
        // UserInfo.
        UserCoreImpl users = new UserCoreImpl();
        UserInfo anchor = new UserInfo();
        anchor.userId = 1001;
        anchor.nickName = "Nick";
        users.putUserInfo(anchor);
        ICoreManagerBase.registerCore(IUserCore.class, users);
        // The action keeps what it is given and calls onSuccess right away.
        ApiBridge.registerApi(YY2MIShareAction.class, (context, shareInfo, callback) -> {
            shown = shareInfo;
            callback.onSuccess();
        });
        shareUtils = new ShareUtils();
    }

    @After
    public void tearDown() {
        // Ends the event subscriptions of this ShareUtils, so it does not see the next test's
        // events.
        shareUtils.onEventUnBind();
        ApiBridge.registerApi(YY2MIShareAction.class, null);
        ICoreManagerBase.registerCore(IUserCore.class, null);
    }

    private YYShareInfo share() throws InterruptedException {
        // Cleared first so the loop waits for this share's info, not an earlier one.
        shown = null;
        shareUtils.share(RuntimeEnvironment.getApplication());
        // Up to 500 rounds of 10 ms sleep and a main-looper idle let the server request finish and
        // its posted callback run.
        for (int i = 0; i < 500 && shown == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(shown);
        return shown;
    }

    @Test
    public void sharesTheLiveRoomWithTheServerThumbAndTheAnchorName() throws Exception {
        // No reserve1: the nickname is the name; another user's event leaves it alone.
        UserInfo other = new UserInfo();
        // reserve1 would be used as the name, but this event is for uid 2002, not anchor 1001, so
        // it is ignored.
        other.reserve1 = "Other";
        RxBus.getDefault().post(new RequestDetailUserInfoEvent(2002, other));

        YYShareInfo info = share();

        assertEquals("Nick正在直播", info.title);
        assertEquals("我正在看Nick的精彩直播，一起来围观吧", info.content);
        assertEquals("https://res.example.com/share/live-thumb.jpg", info.imageUrl);
        // The link carries uid, sid, ssid and type in this order; the URL is the failure message.
        assertTrue(info.url, info.url.contains("?uid=7&sid=11&ssid=22&type=0"));
        assertEquals(11, info.sid);
        assertEquals(22, info.ssid);
        // The uid is the anchor's, not the logged-in user's.
        assertEquals(1001, info.uid);
        // The first request to /share/desc shows the query ShareUtils built.
        String query = server.requests("/share/desc").get(0);
        // The query starts with os and plugin and ends with the channel and the anchor id.
        assertTrue(query, query.startsWith("os=android&plugin=pluginunionlive&") && query.endsWith("sid=11&ssid=22&aid=1001"));
    }

    @Test
    public void sharesOutsideAChannelWithSidZero() throws Exception {
        ((ChannelCoreImpl) ICoreManagerBase.getChannelLinkCore()).setCurrentChannelInfo(null);
        YYShareInfo info = share();
        assertEquals(0, info.sid);
        assertTrue(info.url, info.url.contains("?uid=7&sid=0&ssid=0&type=0"));
    }

    @Test
    public void fallsBackToTheHeadImageWhenTheDescriptionFails() throws Exception {
        // A channel the server does not know gets another code.
        ICoreManagerBase.getChannelLinkCore().channelInfo().subSid = 23;
        // Changing the ssid to 23 means the server has no description for it, so the thumb falls
        // back.
        assertEquals(HEAD_IMAGE, share().imageUrl);
        // null: the server answers 404 (RequestErrorHandler); then an empty body, bad JSON.
        String[] answers = {null, "", "not json"};
        // Each failing answer in turn must still give the head image and the normal title.
        for (String answer : answers) {
            server.answer("/share/desc", answer);
            YYShareInfo info = share();
            // The answer is the failure message, so a failure names the case; a null prints as
            // "null".
            assertEquals(answer, HEAD_IMAGE, info.imageUrl);
            assertEquals(answer, "Nick正在直播", info.title);
        }
    }
}
