/*
 * Runs SceneGiftController in a RelativeLayout against a ScenePacketCore stub whose packet info is
 * the info map. Each test adds keys to the map, stores it with setScenePacketInfo, sets show flags
 * and calls setSceneType. It then advances the main looper clock with idle to step through the
 * timed tips, animation and icon stages. The packet page is a dialog fragment tagged
 * "SenceGiftWebDialogTag", and dialogUrl reports the last URL its WebView loaded.
 */
package com.yy.mobile.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.EventCenter;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.WindowCloseEvent;
import com.yy.mobile.plugin.main.events.WindowOpenEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.core.GiftWindowCore;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.scenepacket.ScenePacketCore;
import com.yymobile.core.scenepacket.ScenePacketKeys;
import com.yymobile.core.statistic.StatisticCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SceneGiftControllerTest {
    /**
     * Already carries a query, so the controller's extra parameters follow with "&", as the
     * expected URLs show.
     */
    private static final String WEB_URL = "https://packet.example.com/page?sceneType=1";
    private FragmentActivity activity;
    private RelativeLayout container;
    private ScenePacketCore core;
    private SceneGiftController controller;
    /**
     * setUp puts webURL and iconURL; each test adds its own keys before calling
     * setScenePacketInfo.
     */
    private final Map<String, String> info = new HashMap<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BasicConfig.getInstance().setAppContext(activity.getApplicationContext());
        container = new RelativeLayout(activity);
        activity.setContentView(container);
        core = new ScenePacketCore();
        ICoreManagerBase.registerCore(ScenePacketCore.class, core);
        ICoreManagerBase.registerCore(GiftWindowCore.class, new GiftWindowCore());
        ICoreManagerBase.registerCore(StatisticCore.class, new StatisticCore());
        // Ploy "p1" for scene type 1 ends up as magicPacketPloy=p1 in the page URL.
        core.setMagicPacketPloy(1, "p1");
        core.setQuerySceneType(1);
        info.put("webURL", WEB_URL);
        info.put("iconURL", "android.resource://com.yy.mobile.plugin.pluginunionlive/drawable/ic_scene_gift_default");
        controller = new SceneGiftController();
        controller.attach(activity);
        controller.create(null, container);
        controller.show();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private void idle(long seconds) {
        // Advances the paused main looper clock; idle(0) runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String dialogUrl() {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("SenceGiftWebDialogTag");
        // Null while no dialog is added, which is how the close is checked.
        return dialog == null ? null : shadowOf((WebView) dialog.getView()).getLastLoadedUrl();
    }

    @Test
    public void showsTipsAndAnimationThenOpensThePacketPageOnClick() {
        info.put("tips", "A gift packet for you");
        info.put("showTime", "5");
        info.put(ScenePacketKeys.KEY_SVGA, "https://packet.example.com/packet.svga");
        info.put(ScenePacketKeys.KEY_SVGA_SHOW_TIME, "3");
        info.put(ScenePacketKeys.KEY_TIPS_SHOW_TIME, "1");
        core.setScenePacketInfo(1, info);
        core.setShowFlags(1, 1, 1, 0);
        controller.setSceneType(1);

        // With KEY_TIPS_SHOW_TIME 1, the tips text is up after one second.
        idle(1);
        TextView tips = container.findViewById(R.id.scene_packet_tips_text);
        assertEquals("A gift packet for you", tips.getText().toString());
        assertEquals(View.VISIBLE, ((View) tips.getParent()).getVisibility());
        // The placeholder animation plays out within the idle; the icon then waits tipsShowTime.
        idle(2);
        // At three seconds, matching KEY_SVGA_SHOW_TIME 3, the animation container is gone and the
        // icon is still hidden.
        assertEquals(View.INVISIBLE, controller.giftIcon.getVisibility());
        assertEquals(View.GONE, ((View) container.findViewById(R.id.scene_gift_svga).getParent()).getVisibility());
        // Two more seconds, five in all as showTime gives, and the icon appears.
        idle(2);
        assertEquals(View.VISIBLE, controller.giftIcon.getVisibility());

        controller.giftIcon.performClick();
        idle(0);
        // Clicking the icon opens the page with the ploy appended.
        assertEquals(WEB_URL + "&magicPacketPloy=p1", dialogUrl());
        // The click counts one show, and a WindowOpenEvent counts another.
        assertEquals(1, core.getShowCount());

        EventCenter.getDefault().post(new WindowOpenEvent());
        assertEquals(2, core.getShowCount());
        // A WindowCloseEvent whose "from" is empty removes the dialog.
        EventCenter.getDefault().post(new WindowCloseEvent("{\"from\":\"\"}"));
        idle(0);
        assertNull(dialogUrl());
    }

    @Test
    public void autoPopupOpensAtOnceAndAllReceivedOrTypeZeroHides() {
        info.put(ScenePacketKeys.KEY_AUTO_POPUP, "true");
        // A zero delay opens the page on the first idle, with autopopup=1 placed before the ploy.
        info.put(ScenePacketKeys.KEY_AUTO_POPUP_TIME, "0");
        info.put(ScenePacketKeys.KEY_SVGA, "https://packet.example.com/packet.svga");
        info.put(ScenePacketKeys.KEY_SVGA_SHOW_TIME, "3");
        core.setScenePacketInfo(1, info);
        core.setShowFlags(1, 0, 1, 1);
        controller.setSceneType(1);
        idle(0);
        assertEquals(WEB_URL + "&autopopup=1&magicPacketPloy=p1", dialogUrl());

        // Query scene type 0 makes the next click show a toast and hide the scene instead of
        // opening the page.
        core.setQuerySceneType(0);
        controller.giftIcon.performClick();
        idle(0);
        assertEquals("\u793c\u5305\u9886\u53d6\u5b8c", ShadowToast.getTextOfLatestToast());
        // The controller's root is the container's first child.
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());

        controller.show();
        // Type 0 keeps the scene hidden even right after show.
        controller.setSceneType(0);
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
        // the animation due after 3 s went with the scene
        idle(5);
        // The animation view was never added.
        assertNull(container.findViewById(R.id.scene_gift_svga));
    }
}
