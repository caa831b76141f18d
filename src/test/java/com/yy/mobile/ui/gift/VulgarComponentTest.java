/*
 * Binds VulgarComponent to an inflated layout_gift_vulgar panel with a NobleService stub
 * (threshold 8, new noble system on) and a GiftPanelController. It records every URL opened
 * through NavigationUtilApi. Tests store a NobleInfoBean through info, refresh and read the button
 * label, which follows the current and next type and level, the assets, the notice flag and the
 * old or new rules. Clicks are checked for closing the gift panel and for opening the noble
 * center, plain or with downgrade parameters after NobleEvent 243.
 */
package com.yy.mobile.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.GiftHideEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.core.GiftPanelController;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.mobilelive.LiveUrls;
import com.yymobile.core.noble.NobleService;
import com.yymobile.core.noble.bean.NobleInfoBean;
import com.yymobile.core.noble.event.NobleEvent;
import com.yymobile.core.statistic.StatisticsTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VulgarComponentTest {
    private FragmentActivity activity;
    private View panel;
    private NobleService nobleService;
    private GiftPanelController giftPanel;
    private final List<String> openedUrls = new ArrayList<>();
    private VulgarComponent component;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BasicConfig.getInstance().setAppContext(activity.getApplicationContext());
        LoginUtil.setUid(100);
        nobleService = new NobleService();
        nobleService.setNobleThreshold(8);
        nobleService.setNewNobleSystem(true);
        ICoreManagerBase.registerCore(NobleService.class, nobleService);
        giftPanel = new GiftPanelController();
        ICoreManagerBase.registerCore(GiftPanelController.class, giftPanel);
        ICoreManagerBase.registerCore(StatisticsTracker.class, new StatisticsTracker());
        // URLs are kept in open order, so tests index them by click.
        CoreApiManager.getInstance().registerApi(NavigationUtilApi.class, (a, url) -> openedUrls.add(url));
        panel = LayoutInflater.from(activity).inflate(R.layout.layout_gift_vulgar, null);
        activity.setContentView(panel);
        component = new VulgarComponent(activity, panel);
        // Subscribes the component to RxBus events; tearDown unbinds before it destroys.
        component.onEventBind();
    }

    @After
    public void tearDown() {
        component.onEventUnBind();
        component.destroy();
    }

    /**
     * Stores the bean in the service and returns it so a test can set more fields before the next
     * refresh.
     */
    private NobleInfoBean info(int type, int level, int nextType, int nextLevel, long asset, long nextAsset) {
        NobleInfoBean info = new NobleInfoBean();
        info.type = type;
        info.level = level;
        info.nextType = nextType;
        info.nextLevel = nextLevel;
        info.asset = asset;
        info.nextAsset = nextAsset;
        nobleService.setNobleInfo(info);
        return info;
    }

    /**
     * Idles after refreshView so posted view updates land before the label is read.
     */
    private String refreshedLabel() {
        component.refreshView();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) panel.findViewById(R.id.vulgar_btn_tv)).getText().toString();
    }

    @Test
    public void showsProgressAndOpensNobleCenterWithDowngradeAfterMessage243() {
        info(5, 0, 4, 2, 2500, 10000);
        // Type 5 level 0 with next type 4 at level 2 offers the upgrade.
        assertEquals("升级为伯爵", refreshedLabel());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.vulgar_layout).getVisibility());
        // Assets 2500 and 10000 show as 2.5/10.0.
        assertEquals("2.5/10.0", ((TextView) panel.findViewById(R.id.progress_tv)).getText().toString());

        giftPanel.setGiftPanelShowing(true);
        // The click closes the gift panel and opens the noble center.
        panel.findViewById(R.id.vulgar_btn_tv).performClick();
        assertFalse(giftPanel.isGiftPanelShowing());
        assertEquals(LiveUrls.NOBLE_CENTER_URL, openedUrls.get(0));

        // After message 243 the red dot shows, and the progress click adds the downgrade
        // parameters.
        RxBus.getDefault().post(new NobleEvent(243));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.btn_redDot_tip).getVisibility());
        panel.findViewById(R.id.progress_container).performClick();
        assertEquals(LiveUrls.NOBLE_CENTER_URL + "?isDownGrade=0&fromType=0&toType=0", openedUrls.get(1));
    }

    @Test
    public void opensNobleCenterBeforeNobleInfoHasLoaded() {
        // With no noble info stored, the button still opens the plain noble center URL.
        panel.findViewById(R.id.vulgar_btn_tv).performClick();
        assertEquals(LiveUrls.NOBLE_CENTER_URL, openedUrls.get(0));
    }

    @Test
    public void giftHideEventStopsTheUpgradeAnimation() {
        NobleInfoBean info = info(5, 1, 4, 1, 2500, 10000);
        info.needPlayIconEffect = true;
        info.animationType = NobleInfoBean.AnimationType.FIRST_IN;
        component.refreshView();

        // Posted right after refreshView starts the FIRST_IN effect and before the looper runs it.
        RxBus.getDefault().post(new GiftHideEvent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The progress bar is revealed only by the upgrade sequence, which the event cut short.
        assertEquals(View.INVISIBLE, panel.findViewById(R.id.vulgar_progress).getVisibility());
        assertEquals(View.INVISIBLE, panel.findViewById(R.id.vulgar_btn_tv).getVisibility());
    }

    @Test
    public void pendingNoticeLabelShowsOnceThenTheUpgradeRule() {
        info(5, 0, 4, 1, 2500, 10000).notice = 1;
        // notice 1 gives the pending-notice label and the red dot on the first refresh only.
        assertEquals("即将降级", refreshedLabel());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.btn_redDot_tip).getVisibility());
        // Gap 1 with the next level at 1 and the next type not reached: no upgrade offer.
        assertEquals("我的贵族", refreshedLabel());
    }

    @Test
    public void newRulesAboveThresholdOfferUpgradeOnlyAtType1002Level4() {
        // Type 1002 at level 4 offers an upgrade; at level 3 the become-noble label shows instead.
        info(1002, 4, 7, 2, 100, 5000);
        assertEquals("升级为勋爵", refreshedLabel());
        info(1002, 3, 7, 2, 100, 5000);
        assertEquals("成为贵族", refreshedLabel());
    }

    @Test
    public void oldRulesOfferNextTypeOnceItsAssetIsReached() {
        // Old rules compare asset with nextAsset.
        nobleService.setNewNobleSystem(false);
        info(6, 0, 4, 1, 9000, 8000);
        // Asset 9000 reaches nextAsset 8000, so the next type is offered; at 2000 it is not, and a
        // different upgrade label shows.
        assertEquals("升级为伯爵", refreshedLabel());
        info(6, 0, 4, 1, 2000, 8000);
        assertEquals("升级为子爵", refreshedLabel());
    }
}
