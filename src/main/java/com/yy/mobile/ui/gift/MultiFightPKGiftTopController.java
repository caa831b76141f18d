/*
 * Drives the header of a gift panel for one target user: "send to" tips, a follow/unfollow button,
 * a profile button and a contribution-rank button. setUid picks the user, and once the view exists
 * refreshUserInfo reads cached user info and profile and requests whatever is missing. Results
 * arrive as bus events whose handlers fill the fields and call requestFollowInfo to query the
 * follow state, and that result sets isFollowed and redraws the button. Follow clicks call
 * SubscribeCore and set pendingFollow and showResultToast, which the result handlers consume and
 * reset. The handlers are wired through the generated binder in onEventBind.
 */
package com.yy.mobile.ui.gift;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unionyy.mobile.spdt.SpdtRegistry;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.EventCenter;
import com.yy.mobile.liveapi.user.NickNameManager;
import com.yy.mobile.liveapi.user.ProfileRequestEvent;
import com.yy.mobile.plugin.main.events.BookAnchorBatchEvent;
import com.yy.mobile.plugin.main.events.RequestProfileEvent;
import com.yy.mobile.plugin.main.events.SubscribeResultEvent;
import com.yy.mobile.plugin.main.events.UnSubscribeResultEvent;
import com.yy.mobile.plugin.main.events.DetailUserInfoEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.subscribebroadcast.SubscribeNoticeManager;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.dialog.DialogCallback;
import com.yy.mobile.ui.utils.dialog.DialogInfo;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.StringUtil;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi;
import com.yymobile.core.mobilelive.MobileLiveCore;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.UserProfileCore;
import com.yymobile.core.ComponentManager;
import com.yymobile.core.CoreManager;
import com.yymobile.core.statistic.StatisticsTracker;
import com.yymobile.core.subscribe.SubscribeCore;
import com.yymobile.core.user.UserInfo;
import com.yymobile.core.user.UserInfoCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiFightPKGiftTopController extends AbstractViewController {
    private static final String TAG = "MultiFightPKGiftTopController";

    /**
     * Uid of the user being shown, 0 meaning none (onDestroy resets it); the handlers ignore
     * events whose uid differs from it.
     */
    long anchorUid;

    DialogLinkManager dialogLinkManager;

    /**
     * Last known follow state, set from batch query results or from a successful subscribe; a
     * successful unsubscribe does not set it directly but re-queries through requestFollowInfo.
     */
    boolean isFollowed;

    /**
     * Set only by a follow click; while it is false onSubscribeResult returns early, so subscribe
     * results started elsewhere do not update this view.
     */
    boolean pendingFollow;
    /**
     * Set only on user-initiated follow or unfollow, so result toasts appear only for those; it is
     * cleared once a result for this uid has been handled.
     */
    boolean showResultToast;

    private View infoButton;
    private View contRankButton;
    private TextView followButton;
    private TextView sendTipsView;

    private UserInfo userInfo;
    private EntUserInfo entUserInfo;

    /**
     * True between onViewCreated and onDestroy; setUid checks it so it never touches views that do
     * not exist yet.
     */
    private boolean viewCreated;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_multi_fightpk_gift_top, parent, false);
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        viewCreated = true;
        dialogLinkManager = new DialogLinkManager(getActivity());

        sendTipsView = (TextView) view.findViewById(R.id.send_tips);
        followButton = (TextView) view.findViewById(R.id.follow_btn);
        infoButton = view.findViewById(R.id.info_btn);
        contRankButton = view.findViewById(R.id.cont_rank_btn);

        contRankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a ProfileRequestEvent for the current anchorUid onto the bus; this class
                // does not handle it.
                EventCenter.getDefault().post(new ProfileRequestEvent(1, anchorUid));

                ComponentManager.getComponent(StatisticsTracker.class)
                        .reportEvent(LoginUtil.getUid(), "51331", "0007");
            }
        });

        initInfoButton();

        initFollowButton();

        // refreshUserInfo runs first so that userInfo, filled from the cache, is already set when
        // refreshAll draws the send tips.
        refreshUserInfo();

        refreshAll();
    }

    private void initInfoButton() {
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile opens only for a positive uid, but the statistics event below is
                // reported on every click.
                if (anchorUid > 0) {
                    // The isSelf flag passed to showProfile is simply whether MobileLiveCore
                    // reports that it is living.
                    if (!CoreManager.getCore(MobileLiveCore.class).isLiving()) {
                        showProfile(false);
                    } else {
                        showProfile(true);
                    }

                }
                ComponentManager.getComponent(StatisticsTracker.class)
                        .reportEvent(LoginUtil.getUid(), "51331", "0006");
            }
        });
    }

    public void showProfile(boolean isSelf) {

        // If either the CoreApiManager instance or ProgramInfoApi is null, the click does nothing.
        if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(ProgramInfoApi.class) != null) {
            // userType comes from entUserInfo, or 0 when the profile has not loaded yet.
            CoreApiManager.getInstance().getApi(ProgramInfoApi.class)
                    .showProfileActivity(getActivity(), anchorUid, entUserInfo != null && entUserInfo.userType != 0 ? entUserInfo.userType : 0, isSelf);
        }

    }

    private void initFollowButton() {
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkNetToast comes from the base class; when it returns false the click ends
                // here and the statistics below are skipped.
                if (!checkNetToast()) {
                    return;
                }
                // There are three paths: if already followed, a confirmation dialog is shown and
                // unsubscribe runs only on confirm; if not followed, subscribe runs at once; if
                // not logged in, the login dialog is shown.
                if (isLogined()) {
                    if (isFollowed) {
                        int color = SpdtRegistry.getColor(R.color.confirm_btn_color);
                        DialogInfo dialogInfo = new DialogInfo("确定不再关注吗？",
                                "不再关注", color, "取消", 0, true, true, new DialogCallback() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                // Cancel leaves both flags alone, so no toast follows a dismissed
                                // dialog.
                                showResultToast = true;
                                ComponentManager.getComponent(SubscribeCore.class)
                                        .unSubscribe(anchorUid);
                            }
                        });
                        dialogLinkManager.showDialog(dialogInfo);
                    } else {
                        // pendingFollow must be set before subscribe is called, or
                        // onSubscribeResult would discard the result.
                        pendingFollow = true;
                        showResultToast = true;
                        CoreManager.getCore(SubscribeCore.class).subscribe(anchorUid);
                    }
                } else {
                    if (CoreApiManager.getInstance() != null && CoreApiManager.getInstance().getApi(BaseFragmentApi.class) != null) {
                        CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
                    }
                }

                Property property = new Property();
                property.putString("key1", String.valueOf(isSelf(LoginUtil.getUid()) ? 2 : 3));
                CoreManager.getCore(StatisticsTracker.class).reportEventWithProperty(
                        LoginUtil.getUid(), "51331",
                        "0005", property);
            }
        });
    }

    /**
     * Always returns false whatever uid is passed, so the key1 property reported by the follow
     * click is always "3".
     */
    @Deprecated
    final boolean isSelf(long uid) {
        return false;
    }

    @BusEvent
    public void onSubscribeResult(SubscribeResultEvent event) {
        // This local shadows the field; the comparison below uses this.anchorUid for the shown
        // user.
        long anchorUid = event.getAnchorUid();
        boolean succeed = event.isSuccess();
        String reason = event.getReason();

        Logger.info(TAG, "onSubscribeResult anchorUid=" + anchorUid + ",success=" + succeed);

        // The result is logged first, then dropped unless a follow click is pending.
        if (!pendingFollow) {
            return;
        }

        SubscribeCore subscribeCore = CoreManager.getCore(SubscribeCore.class);
        // Once a follow is pending, the core's state is updated for whatever uid the result
        // carries, even one that is not shown here.
        subscribeCore.updateSubscribeState(anchorUid, succeed);

        // pendingFollow is cleared before the uid check, so a result for another uid also uses up
        // the pending flag.
        pendingFollow = false;

        if (anchorUid == this.anchorUid && this.anchorUid != 0) {
            if (succeed) {
                isFollowed = true;
                refreshFollowButton();

                SubscribeNoticeManager subscribeNoticeManager = CoreManager.getCore(SubscribeNoticeManager.class);
                subscribeNoticeManager.onSubscribeSuccess(String.valueOf(anchorUid));

                if (showResultToast) {
                    showToast(R.string.str_subscribe_succed);
                }
            } else {
                // On failure isFollowed keeps its value; the button is only redrawn.
                refreshFollowButton();

                if (showResultToast) {
                    // The server's reason is shown when present, otherwise the generic failure
                    // string.
                    if (!StringUtil.isNullOrEmpty(reason)) {
                        showToastText(reason);
                    } else {
                        showToast(R.string.str_subscribe_failed);
                    }
                }
            }
            showResultToast = false;
        }

    }

    @BusEvent
    public void onUnSubscribeResult(UnSubscribeResultEvent event) {
        long uid = event.getUid();
        boolean succeed = event.isSuccess();

        SubscribeCore subscribeCore = CoreManager.getCore(SubscribeCore.class);
        // Passes !succeed as the new state: success means no longer subscribed, failure means
        // still subscribed. Unlike the subscribe path, there is no pending-flag check.
        subscribeCore.updateSubscribeState(uid, !succeed);

        if (uid == this.anchorUid) {
            if (succeed) {//取消成功
                if (showResultToast) {
                    showToast(R.string.str_unsubscribe_succ);
                }

                if (entUserInfo != null && LoginUtil.isLogined()) {
                    // Instead of clearing isFollowed directly, this re-queries the follow state;
                    // if entUserInfo is null or the user is logged out, no query runs and
                    // isFollowed keeps its value.
                    requestFollowInfo(entUserInfo.userType == 1);
                }
            } else {//失败
                if (showResultToast) {
                    showToast(R.string.str_unsubscribe_fail);
                }
            }
            showResultToast = false;
        }

    }

    protected void requestFollowInfo(boolean isAnchor) {
        Logger.info(TAG, "requestFollowInfo isAnchor:" + isAnchor + ", mUid:" + anchorUid);
        // Does nothing when logged out.
        if (LoginUtil.isLogined()) {
            // 判断是否为主播
            if (isAnchor) {
                CoreManager.getCore(SubscribeCore.class).querySubscribe(anchorUid);// 查询是否订阅
            } else {
                // The batch query gets a one-element list; its result comes back as
                // BookAnchorBatchEvent and is matched against the logged-in uid.
                List<Long> uids = new ArrayList<>();
                uids.add(anchorUid);
                CoreManager.getCore(SubscribeCore.class).queryBookAnchorBatch(LoginUtil.getUid(), uids);
            }
        }
    }

    /**
     * sync = true pairs with the sync register call in the binder.
     */
    @BusEvent(sync = true)
    public void onQueryBookAnchorBatchResult(BookAnchorBatchEvent event) {

        long uid = event.getUid();
        Map<Long, Boolean> friendList = event.getFriendList();
        Logger.info(TAG, "onQueryBookAnchorBatchResult uid:" + uid + ",friendList=" + friendList);
        // Accepts only results for the logged-in user's own query, ignoring uid 0 and a null map.
        if (uid != 0 && uid == LoginUtil.getUid() && friendList != null) {
            Set<Map.Entry<Long, Boolean>> entrySet = friendList.entrySet();
            for (Map.Entry<Long, Boolean> entry : entrySet) {
                // The Long key is unboxed, so this is a numeric comparison, not a reference
                // comparison.
                if (entry.getKey() == anchorUid) {
                    // The Boolean is unboxed, so the map's values must be non-null.
                    isFollowed = entry.getValue();
                    refreshFollowButton();
                    break;
                }
            }
        }

    }

    @BusEvent(sync = true)
    public void onRequestProfile(RequestProfileEvent event) {
        handleProfile(event.getInfo());
    }

    private void handleProfile(EntUserInfo profileInfo) {
        Logger.info(TAG, "onRequestProfile info=" + profileInfo);
        // Ignores a null profile, a profile for another uid, or any profile while anchorUid is 0.
        if (profileInfo != null && profileInfo.uid == anchorUid && anchorUid != 0) {
            entUserInfo = profileInfo;
            // userType 1 selects the querySubscribe path in requestFollowInfo; any other value
            // uses the batch query.
            requestFollowInfo(profileInfo.userType == 1);
        }
    }

    @BusEvent(sync = true)
    public void onRequestDetailUserInfo(DetailUserInfoEvent event) {
        long uid = event.getUid();
        UserInfo userInfo4Show = event.getUserInfo();
        // Only a non-null info for the shown uid replaces userInfo and redraws the tips.
        if (anchorUid == uid && userInfo4Show != null) {
            userInfo = userInfo4Show;
            refreshSendTips();
        }
    }

    private void refreshFollowButton() {
        // The button shows only when logged in and the shown uid is not the logged-in user's (uid
        // 0 counts as not self). For example, with logged-in uid 5, anchorUid 5 hides it and
        // anchorUid 7 shows it.
        if ((anchorUid == 0 || anchorUid != LoginUtil.getUid()) && LoginUtil.isLogined()) {
            if (isFollowed) {
                followButton.setVisibility(View.VISIBLE);
                followButton.setSelected(true);
                followButton.setText("已关注");
            } else {
                followButton.setVisibility(View.VISIBLE);
                followButton.setSelected(false);
                followButton.setText("关注");
            }
        } else {
            // INVISIBLE rather than GONE keeps the button's layout space.
            followButton.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With anchorUid at 0, the subscribe and profile handlers ignore later events, since they
        // require a nonzero uid.
        anchorUid = 0;
        viewCreated = false;
    }

    public void setUid(long uid) {
        // Info of the previous user is cleared first so stale names or profile types are not shown
        // for the new uid.
        entUserInfo = null;
        userInfo = null;
        this.anchorUid = uid;

        // Before the view exists, only the uid is stored; onViewCreated loads it later.
        if (viewCreated) {
            refreshUserInfo();
            refreshAll();
        }
    }

    private void refreshSendTips() {
        if (userInfo != null) {
            // The tips combine the display name from NickNameManager for userId with
            // userInfo.nickName; with no info the text is empty.
            String nickName = CoreManager.getCore(NickNameManager.class).getDisplayName(userInfo.userId);
            sendTipsView.setText(String.format("送给%s: %s", nickName, userInfo.nickName));
        } else {
            sendTipsView.setText("");
        }
    }

    private void refreshUserInfo() {
        // Nothing is loaded for a uid of 0 or below.
        if (anchorUid > 0) {
            userInfo = CoreManager.getCore(UserInfoCore.class).getCacheUserInfo(anchorUid);
            entUserInfo = CoreManager.getCore(UserProfileCore.class).getCacheProfile(anchorUid);

            if (userInfo == null) {
                // A cache miss here is answered later through DetailUserInfoEvent.
                CoreManager.getCore(UserInfoCore.class).requestDetailUserInfo(anchorUid, true);
            }
            if (entUserInfo == null) {
                // A missing profile is fetched and reaches requestFollowInfo through
                // handleProfile; a cached one starts the follow query at once.
                CoreManager.getCore(UserProfileCore.class).requestProfile(anchorUid);
            } else {
                requestFollowInfo(entUserInfo.userType == 1);
            }
        }
    }

    private void refreshAll() {
        refreshFollowButton();
        refreshSendTips();
    }

    private void showToast(@StringRes int strId) {
        // Toasts are skipped when the controller has no activity.
        if (null != getActivity()) {
            Toast.makeText(getActivity(), strId, 1).show();
        }
    }

    private void showToastText(@NonNull String text) {
        if (null != getActivity()) {
            Toast.makeText(getActivity(), text, 1).show();
        }
    }

    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created lazily and reused, and a repeated bind is a no-op because of the
        // binder's compareAndSet.
        if (eventBinder == null) {
            eventBinder = new MultiFightPKGiftTopController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check covers onEventUnBind running when onEventBind never did.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
