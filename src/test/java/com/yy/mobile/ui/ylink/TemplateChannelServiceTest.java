/*
 * Exercises TemplateChannelService.run on the /Live/Template route with a bundle for channel 2/3,
 * template "ent" and extend info with "from" set to "home". When already in another channel a
 * dialog asks first: the positive button joins the new channel and starts LiveTemplateActivity,
 * while the negative one keeps the old channel and resends its link to LinkNotifier listeners.
 * With the selector flag set entry waits 650 ms; without network only a toast appears; with no
 * bundle nothing happens. setUp turns network on, clears the flag and leaves any channel.
 */
package com.yy.mobile.ui.ylink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.notify.LinkNotifier;
import com.yy.mobile.util.NetworkUtils;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.ChannelCoreImpl;
import com.yymobile.core.channel.ChannelInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The /Live/Template route: TemplateChannelService.run joins the bundle's channel and opens the live room. */
@RunWith(RobolectricTestRunner.class)
public class TemplateChannelServiceTest {

    private static final Uri ROUTE = Uri.parse("/Live/Template");
    private Application app;
    /**
     * The shared channel core, cast to read and change its state directly.
     */
    private ChannelCoreImpl channel;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        NetworkUtils.setNetworkAvailable(true);
        // The selector flag lives in a singleton, so it is cleared before each test.
        TemplateSelector.getInstance().setSelected(false);
        channel = (ChannelCoreImpl) ICoreManagerBase.getChannelLinkCore();
        // Every test starts outside a channel.
        channel.leaveChannel();
    }

    private static Bundle target() {
        // The extend map goes into the bundle as a Serializable and should reach the join as the
        // channel's extend info.
        HashMap<String, String> extend = new HashMap<>();
        extend.put("from", "home");
        Bundle bundle = new Bundle();
        bundle.putLong("channel_sid", 2);
        bundle.putLong("channel_ssid", 3);
        bundle.putString("channel_templateId", "ent");
        bundle.putSerializable("channel_mobile_extend_info", extend);
        return bundle;
    }

    @Test
    public void choosingTheNewChannelJoinsItAndOpensTheRoom() {
        // Being in channel 1/1 makes the route ask before switching.
        channel.joinChannel(1, 1, null, null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        new TemplateChannelService().run(ROUTE, host, target());
        // Nothing starts until the dialog is answered.
        assertNull(shadowOf(host).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the join and the start the click posted.
        shadowOf(Looper.getMainLooper()).idle();

        ChannelInfo joined = channel.channelInfo();
        assertEquals(2, joined.topSid);
        assertEquals(3, joined.subSid);
        assertEquals("ent", joined.templateid);
        // The bundle's extend info went into the join.
        assertEquals("home", channel.getJoinExtendInfo().get("from"));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveTemplateActivity.class.getName(), started.getComponent().getClassName());
        // The room's intent carries the ssid from the bundle.
        assertEquals(3, started.getLongExtra("channel_ssid", 0));
        // run logs under the "OttoPlug" tag with this prefix once it is done.
        assertTrue(ShadowLog.getLogsForTag("OttoPlug").stream()
                .anyMatch(l -> l.msg.startsWith("[TemplateChannelService]after run")));
    }

    @Test
    public void stayingResendsTheCurrentLink() {
        channel.joinChannel(1, 1, null, null);
        List<ChannelInfo> linked = new ArrayList<>();
        // The listener collects every ChannelInfo the notifier sends.
        LinkNotifier.LinkListener listener = linked::add;
        LinkNotifier.addListener(listener);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        new TemplateChannelService().run(ROUTE, host, target());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Removed before the asserts so a failure does not leave it in the shared notifier.
        LinkNotifier.removeListener(listener);

        assertEquals(1, linked.size());
        // The resent link is the current ChannelInfo object itself, and the channel is still 1.
        assertSame(channel.channelInfo(), linked.get(0));
        assertEquals(1, channel.channelInfo().topSid);
        // Staying starts no room.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aSelectedTemplateEntersAfter650ms() {
        // A selected template delays entry.
        TemplateSelector.getInstance().setSelected(true);

        new TemplateChannelService().run(ROUTE, app, target());
        // At 649 ms nothing is joined; one more millisecond reaches 650 and the delayed entry
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(649));
        assertNull(channel.channelInfo());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));

        // The bundle's channel is joined and the room started only then.
        assertEquals(2, channel.channelInfo().topSid);
        assertEquals(LiveTemplateActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkOnlyToasts() {
        NetworkUtils.setNetworkAvailable(false);

        new TemplateChannelService().run(ROUTE, app, target());

        // The toast is the only effect; no channel is joined and no activity is started.
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
        assertNull(channel.channelInfo());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutBundleNothingIsJoined() {
        // A null bundle is ignored: no join, no start.
        new TemplateChannelService().run(ROUTE, app, null);

        assertNull(channel.channelInfo());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
