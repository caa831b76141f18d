/*
 * Runs MultiFightPKGiftTopController in a Robolectric activity against stub cores registered with
 * ICoreManagerBase. Setup logs in as uid 100, seeds user info, a profile and the display name "B"
 * for anchor 200, then attaches, creates and points the controller at that anchor and drains the
 * main looper. The tests read the follow button text, toasts and confirm dialogs as follow and
 * unfollow results arrive on EventCenter. They also check that the info and rank buttons pass the
 * anchor uid to ProfileRequestEvent and ProgramInfoApi.
 */
package com.yy.mobile.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.mobile.EventCenter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.user.NickNameManager;
import com.yy.mobile.liveapi.user.ProfileRequestEvent;
import com.yy.mobile.plugin.main.events.DetailUserInfoEvent;
import com.yy.mobile.plugin.main.events.SubscribeResultEvent;
import com.yy.mobile.plugin.main.events.UnSubscribeResultEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.subscribebroadcast.SubscribeNoticeManager;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.mobilelive.MobileLiveCore;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.UserProfileCore;
import com.yymobile.core.statistic.StatisticsTracker;
import com.yymobile.core.subscribe.SubscribeCore;
import com.yymobile.core.user.UserInfo;
import com.yymobile.core.user.UserInfoCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class MultiFightPKGiftTopControllerTest {
    /**
     * Differs from the logged-in uid 100, so any assertion on 200 shows that the anchor's uid was
     * used and not the viewer's.
     */
    private static final long ANCHOR = 200;
    private FragmentActivity activity;
    private FrameLayout container;
    private MultiFightPKGiftTopController controller;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Set first, so BasicConfig holds the test application context for everything created
        // after it.
        BasicConfig.getInstance().setAppContext(activity.getApplicationContext());
        container = new FrameLayout(activity);
        activity.setContentView(container);
        LoginUtil.setUid(100);
        UserInfo user = new UserInfo();
        user.userId = ANCHOR;
        user.nickName = "Bob";
        UserInfoCore users = new UserInfoCore();
        users.putUserInfo(user);
        ICoreManagerBase.registerCore(UserInfoCore.class, users);
        EntUserInfo profile = new EntUserInfo();
        profile.uid = ANCHOR;
        UserProfileCore profiles = new UserProfileCore();
        profiles.putProfile(profile);
        ICoreManagerBase.registerCore(UserProfileCore.class, profiles);
        NickNameManager names = new NickNameManager();
        // The send_tips text later reads "送给B: Bob": this display name followed by the nickname
        // from UserInfoCore.
        names.setDisplayName(ANCHOR, "B");
        ICoreManagerBase.registerCore(NickNameManager.class, names);
        ICoreManagerBase.registerCore(SubscribeCore.class, new SubscribeCore());
        ICoreManagerBase.registerCore(SubscribeNoticeManager.class, new SubscribeNoticeManager());
        ICoreManagerBase.registerCore(MobileLiveCore.class, new MobileLiveCore());
        ICoreManagerBase.registerCore(StatisticsTracker.class, new StatisticsTracker());
        controller = new MultiFightPKGiftTopController();
        // Order used here: attach, then create with null saved state, then setUid.
        controller.attach(activity);
        controller.create(null, container);
        controller.setUid(ANCHOR);
        // Runs the work that setUid posted to the main looper, so the first assertions see the
        // filled-in tips and follow state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // The third test has already called destroy, so there it runs a second time.
        controller.destroy();
    }

    /**
     * The return type is inferred from the cast or assignment at the call site.
     */
    private <T extends View> T view(int id) {
        return container.findViewById(id);
    }

    @Test
    public void followToggleToastsOnlyForFollowsStartedHere() {
        assertEquals("送给B: Bob", ((TextView) view(R.id.send_tips)).getText().toString());
        assertEquals("关注", ((TextView) view(R.id.follow_btn)).getText().toString());

        // The first click follows; the idle lets the success result reach the button and raise the
        // toast.
        view(R.id.follow_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已关注", ((TextView) view(R.id.follow_btn)).getText().toString());
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // Cleared so the null check below proves the next event raised no toast at all.
        ShadowToast.reset();
        // A result for the same anchor that no click here started: no toast, and the button keeps
        // its followed text.
        EventCenter.getDefault().post(new SubscribeResultEvent(ANCHOR, false, "elsewhere"));
        assertNull(ShadowToast.getLatestToast());
        assertEquals("已关注", ((TextView) view(R.id.follow_btn)).getText().toString());

        // Clicking while followed opens a confirm dialog first; only its positive button
        // unfollows.
        view(R.id.follow_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", ((TextView) view(R.id.follow_btn)).getText().toString());
    }

    @Test
    public void refusedFollowIsPassedOnAsRefused() {
        // Each call posts a failed result synchronously, with "busy" as the reason a follow
        // failed.
        SubscribeCore refusing = new SubscribeCore() {
            @Override
            public void subscribe(long anchorUid) {
                EventCenter.getDefault().post(new SubscribeResultEvent(anchorUid, false, "busy"));
            }

            @Override
            public void unSubscribe(long anchorUid) {
                EventCenter.getDefault().post(new UnSubscribeResultEvent(anchorUid, false));
            }
        };
        // Replaces the core registered in setUp; the "busy" toast below shows the click reached
        // this one.
        ICoreManagerBase.registerCore(SubscribeCore.class, refusing);
        view(R.id.follow_btn).performClick();
        // The refused follow left the core's status at not followed.
        assertEquals(false, refusing.querySubscribeStatus(ANCHOR).blockingFirst());
        // The reason carried by the failed result becomes the toast text.
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", ((TextView) view(R.id.follow_btn)).getText().toString());

        // an unfollow that fails leaves the anchor followed
        refusing.setSubscribed(ANCHOR, true);
        // Re-reading the anchor after setSubscribed makes the button show followed, so the next
        // click opens the unfollow confirm.
        controller.setUid(ANCHOR);
        shadowOf(Looper.getMainLooper()).idle();
        view(R.id.follow_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消关注失败", ShadowToast.getTextOfLatestToast());
        assertEquals(true, refusing.querySubscribeStatus(ANCHOR).blockingFirst());
    }

    @Test
    public void buttonsReachProfileAndOtherUidsAndDestroyAreIgnored() {
        List<Object> requests = new ArrayList<>();
        // Collects every ProfileRequestEvent posted while subscribed.
        Disposable d = EventCenter.getDefault().register(ProfileRequestEvent.class).subscribe(requests::add);
        // One-element array so the lambda can write the uid it received.
        long[] shownUid = {0};
        CoreApiManager.getInstance().registerApi(ProgramInfoApi.class, (a, uid, type, self) -> shownUid[0] = uid);
        view(R.id.info_btn).performClick();
        view(R.id.cont_rank_btn).performClick();
        // Disposed before the asserts so that later posts are not collected.
        d.dispose();
        assertEquals(ANCHOR, shownUid[0]);
        assertEquals(ANCHOR, ((ProfileRequestEvent) requests.get(0)).uid);

        UserInfo other = new UserInfo();
        other.userId = 300;
        other.nickName = "Carol";
        // Info for uid 300 leaves the anchor's tip unchanged.
        EventCenter.getDefault().post(new DetailUserInfoEvent(300, other));
        assertEquals("送给B: Bob", ((TextView) view(R.id.send_tips)).getText().toString());

        controller.destroy();
        // destroy resets the anchor uid to 0.
        assertEquals(0, controller.anchorUid);
    }
}
