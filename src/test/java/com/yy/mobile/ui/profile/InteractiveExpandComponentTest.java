/*
 * Builds InteractiveExpandComponent through InteractiveExpandTemplate, adds it to a Robolectric
 * activity and inspects the necklace beads held by NecklaceManager. Stub cores and a
 * BaseFragmentApi record what the component triggers as strings in events. setUp switches
 * SpdtRegistry to test mode, resets the channel core and logs out, and tearDown restores main
 * mode. The tests cover bead creation and hiding with the chat input, the bead host's toasts and
 * single web popup, menu click routing, the red dot, and the ten-second quick tip and its click.
 */
package com.yy.mobile.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.duowan.mobile.entlive.InteractiveExpandTemplate;
import com.unionyy.mobile.spdt.SpdtRegistry;
import com.unionyy.mobile.spdt.annotation.SpdtMainMode;
import com.unionyy.mobile.spdt.annotation.SpdtTestMode;
import com.yy.api.core.IProfileEntryCore;
import com.yy.datacenter.LiveRoomDataCenter;
import com.yy.datacenter.action.InteractiveExpandVisibleAction;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.necklace.Bead;
import com.yy.mobile.liveapi.necklace.NecklaceManager;
import com.yy.mobile.liveapi.necklace.NecklaceView;
import com.yy.mobile.plugin.main.events.ChatInputSwitchEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicfunction.BasicFunctionNavigator;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.privatechat.PrivateChatMessageTips;
import com.yy.mobile.ui.profile.bead.MenuBead;
import com.yy.mobile.ui.profile.bead.TurnTableBead;
import com.yy.mobile.ui.profile.host.BeadHost;
import com.yy.mobile.ui.utils.CommonWebPopupComponent;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.ChannelCoreImpl;
import com.yymobile.core.statistic.IMenuStatisticCore;
import com.yymobile.core.statistic.IStatisticCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InteractiveExpandComponentTest {

    /** The host's basic function menu core: counts menus, keeps the click source, lists the red-dot functions. */
    private final class BasicFunctionCore extends IBasicFunctionCore {
        /**
         * Returned as is, so changes a test makes after show are seen by the menu bead.
         */
        final List<String> redDots = new ArrayList<>();
        String source;

        @Override
        public void showBasicFunctionMenu() {
            events.add("menu");
        }

        @Override
        public List<String> getRedDotFunctions() {
            return redDots;
        }

        @Override
        public void setMenuClickSource(String source) {
            this.source = source;
        }
    }

    /**
     * Holds "menu", "menuClick", "menuShow", "login", and "uid:eventId/label" entries from
     * sendEvent.
     */
    private final List<String> events = new ArrayList<>();
    private final BasicFunctionCore basic = new BasicFunctionCore();
    private final ChannelCoreImpl channel = (ChannelCoreImpl) ICoreManagerBase.getChannelLinkCore();
    private FragmentActivity activity;

    @Before
    public void setUp() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        SpdtRegistry.setCurrentMode(new SpdtTestMode());
        LiveRoomDataCenter.INSTANCE.dispatch(new InteractiveExpandVisibleAction(true));
        // Channel defaults for each test: null state, anchor 100, not a game channel.
        channel.setChannelState(null);
        channel.setAnchorUid(100);
        channel.setGameChannel(false);
        // Uid 0 means logged out, which the login test relies on; the quick tip test sets 7.
        LoginUtil.setUid(0);
        ICoreManagerBase.registerCore(IBasicFunctionCore.class, basic);
        // No profile entry core, so menu clicks are not intercepted until a test registers one.
        ICoreManagerBase.registerCore(IProfileEntryCore.class, null);
        ICoreManagerBase.registerCore(IMenuStatisticCore.class, new IMenuStatisticCore() {
            @Override
            public void reportMenuClick() {
                events.add("menuClick");
            }

            @Override
            public void reportMenuShow() {
                events.add("menuShow");
            }
        });
        ICoreManagerBase.registerCore(IStatisticCore.class, new IStatisticCore() {
            @Override
            public void sendEventStatistic(String appId, String event, Map<String, String> params) {
            }

            @Override
            public void sendEvent(long uid, String eventId, String label) {
                events.add(uid + ":" + eventId + "/" + label);
            }
        });
        // Records the login prompt instead of opening a fragment.
        CoreApiManager.getInstance().registerApi(BaseFragmentApi.class, activity -> events.add("login"));
        // Built after every core and API is registered.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        SpdtRegistry.setCurrentMode(new SpdtMainMode());
    }

    /** The bar as its template builds it, placed in the activity. */
    private InteractiveExpandComponent show(boolean necklace) {
        // The necklace flag decides whether beads are built; the encourage gift is always off
        // here.
        Bundle args = new Bundle();
        args.putBoolean(InteractiveExpandComponent.ENABLE_NECKLACE, necklace);
        args.putBoolean(InteractiveExpandComponent.ENABLE_ENCOURAGE_GIFT, false);
        InteractiveExpandComponent component = new InteractiveExpandTemplate().buildInteractiveExpand(args);
        // commitNow adds the fragment synchronously, so its view and beads exist when show
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, component).commitNow();
        return component;
    }

    private List<Bead> beads() {
        return NecklaceManager.with(activity).getBeads();
    }

    private MenuBead menuBead() {
        // The menu bead sits at index 5 of the nine beads.
        return (MenuBead) beads().get(5);
    }

    @Test
    public void barShowsTheBeadsAndFollowsTheChatInput() {
        InteractiveExpandComponent component = show(true);
        View root = component.getView();
        NecklaceView necklace = root.findViewById(R.id.neckLaceView);
        // Nine beads are listed, yet the necklace holds only one child view.
        assertEquals(9, beads().size());
        assertEquals(View.VISIBLE, necklace.getVisibility());
        // Only the menu bead makes a view of its own.
        assertEquals(1, necklace.getChildCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.sendPublicChatView).getVisibility());

        // Opening the chat input hides the whole bar, and closing it brings the bar back.
        RxBus.getDefault().post(new ChatInputSwitchEvent(true));
        assertEquals(View.GONE, root.findViewById(R.id.rl_interactive_root_view).getVisibility());
        RxBus.getDefault().post(new ChatInputSwitchEvent(false));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_interactive_root_view).getVisibility());

        component.onOrientationChanged(true);
        assertTrue(necklace.isLandscape());
    }

    @Test
    public void withTheNecklaceOffTheBarIsClearedAndHidden() {
        InteractiveExpandComponent component = show(false);
        // With the necklace off, its view is gone and no beads are listed.
        assertEquals(View.GONE, component.getView().findViewById(R.id.neckLaceView).getVisibility());
        assertTrue(beads().isEmpty());
    }

    @Test
    public void beadHostsToastAndOpenOneWebPopup() {
        show(true);
        // Index 6 is the turntable bead, used here only for its host.
        BeadHost host = ((TurnTableBead) beads().get(6)).getHost();
        // Whitespace-only text shows no toast.
        host.showToastMessage(" ");
        assertNull(ShadowToast.getLatestToast());
        host.showToastMessage("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        // An empty URL opens nothing.
        host.showWebDialog("", false);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SenceGiftWebDialogTag"));
        host.showWebDialog("https://act.example.com/gift.html", false);
        // A second URL while the popup is up is ignored; the popup keeps the first page.
        host.showWebDialog("https://act.example.com/other.html", false);
        shadowOf(Looper.getMainLooper()).idle();
        CommonWebPopupComponent popup = (CommonWebPopupComponent)
                activity.getSupportFragmentManager().findFragmentByTag("SenceGiftWebDialogTag");
        WindowManager.LayoutParams attrs = popup.getDialog().getWindow().getAttributes();
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The popup is 260 by 316 dp, converted with the system density and truncated to int.
        assertEquals((int) (260 * density), attrs.width);
        assertEquals((int) (316 * density), attrs.height);
        assertEquals(R.style.CustomDialogAnimation, attrs.windowAnimations);
        assertEquals("https://act.example.com/gift.html", shadowOf((android.webkit.WebView) popup.getView()).getLastLoadedUrl());

        host.hideWebDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // A game channel switches the next show to the game animation.
        channel.setGameChannel(true);
        host.showWebDialog("https://act.example.com/game.html", false);
        shadowOf(Looper.getMainLooper()).idle();
        // Read through the same popup object, which the second show reused.
        assertEquals(R.style.GameCustomDialogAnimation, popup.getDialog().getWindow().getAttributes().windowAnimations);

        // Once the activity finishes, the host shows no more toasts.
        activity.finish();
        host.showToastMessage("late");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuClickOpensTheMenuUnlessTheProfileEntryTakesIt() {
        show(true);
        View menu = ((NecklaceView) activity.findViewById(R.id.neckLaceView)).getChildAt(0);
        menu.performClick();
        // The click marks MenuBead as the menu source, opens the menu and reports the click.
        assertEquals("MenuBead", basic.source);
        assertTrue(events.contains("menu") && events.contains("menuClick"));

        events.clear();
        ICoreManagerBase.registerCore(IProfileEntryCore.class, new IProfileEntryCore() {
            @Override
            public boolean interceptMenuClick() {
                return true;
            }

            @Override
            public boolean shouldOpenProfile(long uid, android.app.Activity owner) {
                return true;
            }
        });
        // With the profile entry intercepting, the click is still reported but the menu does not
        // open.
        menu.performClick();
        assertFalse(events.contains("menu"));
        assertTrue(events.contains("menuClick"));
    }

    @Test
    public void redDotShowsOnlyWhileExpandedWithRedDotFunctions() {
        // Added before show so the bead sees a red-dot function when it attaches.
        basic.redDots.add("noble");
        show(true);
        MenuBead bead = menuBead();
        View dot = activity.findViewById(R.id.btn_more_menu_red_dot);
        // Portrait attaches the bead expanded, which reports a menu show.
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertTrue(events.contains("menuShow"));

        // Visibility true hides the dot and blocks quick tips; false brings the dot back.
        bead.onVisibilityChanged(true);
        assertEquals(View.GONE, dot.getVisibility());
        assertFalse(bead.canShowQuickTip());
        bead.onVisibilityChanged(false);
        assertEquals(View.VISIBLE, dot.getVisibility());

        basic.redDots.clear();
        // With no red-dot functions left, a position change hides the dot.
        bead.onPositionChanged(true, 0);
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void quickTipShowsOnceAfterTenSecondsAndItsClickOpensTheAnchorsProfile() {
        LoginUtil.setUid(7);
        show(true);
        MenuBead bead = menuBead();
        bead.showQuickTipDelayed();
        // One millisecond short of ten seconds nothing shows; the last millisecond brings the tip
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9999));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing() && tip.getContentView() instanceof PrivateChatMessageTips);
        // A second request while the tip is up makes no new popup window.
        bead.showQuickTipDelayed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertSame(tip, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // Logged in as 7, the click opens anchor 100's profile, sends event "7:51032/0010" through
        // IStatisticCore and dismisses the tip.
        tip.getContentView().performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(BasicFunctionNavigator.ACTION_PROFILE, profile.getAction());
        assertEquals(100, profile.getLongExtra(BasicFunctionNavigator.EXTRA_UID, 0));
        assertTrue(events.contains("7:51032/0010"));
        assertFalse(tip.isShowing());
    }

    @Test
    public void loggedOutTipClickShowsTheLoginDialog() {
        show(true);
        MenuBead bead = menuBead();
        bead.showQuickTipDelayed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Logged out, the click asks for login, starts no activity and dismisses the tip.
        tip.getContentView().performClick();
        assertEquals("login", events.get(events.size() - 1));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(tip.isShowing());
    }
}
