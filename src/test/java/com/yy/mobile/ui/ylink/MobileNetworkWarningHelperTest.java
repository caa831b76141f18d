/*
 * Checks the mobile-data warning before watching in LiveTemplateActivity. setUp marks the network
 * as mobile, resets SwipeTipShownState, joins channel 5/6 with template "none" and maps "general"
 * to the empty container. room() builds an activity and records its controller, so tearDown can
 * destroy the rooms still alive and reset the shared state. One test answers the platform
 * AlertDialog the room shows; the other puts in a DialogManager that records listeners, and checks
 * that one confirmation silences later checks, even from a new helper or a new room.
 */
package com.yy.mobile.ui.ylink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.duowan.mobile.basemedia.watchlive.template.SceneFacade;
import com.duowan.mobile.basemedia.watchlive.template.container.impl.EmptyLiveContainer;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.dialog.DialogManager;
import com.yy.mobile.ui.utils.dialog.WarningDialogListener;
import com.yy.mobile.util.NetworkUtils;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.ChannelCoreImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The live room warns on mobile data before watching. */
@RunWith(RobolectricTestRunner.class)
public class MobileNetworkWarningHelperTest {

    private Application app;
    /**
     * Holds every controller room() built, for tearDown.
     */
    private final List<ActivityController<LiveTemplateActivity>> rooms = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        NetworkUtils.setNetworkAvailable(true);
        NetworkUtils.setMobile(true);
        // The flag lives in a shared INSTANCE, so it is reset before each test.
        SwipeTipShownState.INSTANCE.setDialogShown(false);
        ((ChannelCoreImpl) ICoreManagerBase.getChannelLinkCore()).joinChannel(5, 6, "none", null);
        SceneFacade.registerScene("general", EmptyLiveContainer.class);
    }

    @After
    public void tearDown() {
        // Skips rooms a test already destroyed.
        rooms.stream().filter(room -> !room.get().isDestroyed()).forEach(ActivityController::destroy);
        NetworkUtils.setMobile(false);
        // Turns mobile off and unregisters DialogManager, so later tests see neither.
        ICoreManagerBase.registerCore(DialogManager.class, null);
    }

    private LiveTemplateActivity room() {
        // Only the template extra is given; the channel comes from the joinChannel in setUp.
        Intent intent = new Intent(app, LiveTemplateActivity.class).putExtra("channel_templateId", "none");
        rooms.add(Robolectric.buildActivity(LiveTemplateActivity.class, intent).setup());
        // Returns the activity just built, the last recorded controller.
        return rooms.get(rooms.size() - 1).get();
    }

    @Test
    public void leavingOnMobileDataClosesTheRoom() {
        LiveTemplateActivity room = room();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The warning appears during setup(), before anything has been watched.
        assertEquals("处于流量网络，是否继续观看?", shadowOf(dialog).getMessage().toString());
        assertFalse(room.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the work the button click posted, which finishes the room.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(room.isFinishing());
    }

    @Test
    public void keepWatchingThroughTheHostsDialogSilencesLaterWarnings() {
        List<WarningDialogListener> shown = new ArrayList<>();
        // The recording DialogManager shows nothing; it only keeps each listener for the test to
        // answer.
        ICoreManagerBase.registerCore(DialogManager.class,
                (fm, title, message, ok, cancel, cancelable, outside, listener) -> shown.add(listener));
        LiveTemplateActivity room = room();
        MobileNetworkWarningHelper helper = new MobileNetworkWarningHelper();
        helper.checkMobileNetwork(room, () -> kotlin.Unit.INSTANCE);
        helper.checkMobileNetwork(room, () -> kotlin.Unit.INSTANCE);
        // Two checks with no answer yet each ask the host dialog, so two listeners are recorded.
        assertEquals(2, shown.size());

        // Confirming the first dialog is the choice to keep watching on mobile data.
        shown.get(0).onOk();
        room();
        // A new helper and another room: the confirmation is not kept in one helper or one
        // activity.
        new MobileNetworkWarningHelper().checkMobileNetwork(room, () -> kotlin.Unit.INSTANCE);

        // No third listener: after the confirmation the check asks nothing.
        assertEquals(2, shown.size());
        assertFalse(room.isFinishing());
        // No platform dialog came up either, so the warning went nowhere.
        assertTrue(ShadowAlertDialog.getShownDialogs().isEmpty());
    }
}
