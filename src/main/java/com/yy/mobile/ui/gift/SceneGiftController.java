/*
 * Drives a floating scene gift-packet icon placed beside the gift button, plus its tips bubble,
 * SVGA animation and H5 dialog. setSceneType triggers updateView, which reads that scene's config
 * map from ScenePacketCore. It then schedules the tips, SVGA, auto popup and image load as delayed
 * posts on the controller's handler. A click, or a delayed auto popup, asks ScenePacketCore for
 * the packet and waits up to 10 seconds for the first ScenePacketQueryResult. It opens the web
 * dialog only if the result still matches the scene captured when the query began. The fields
 * sceneType, webUrl, tips and showTime are shared by these posts and callbacks, and viewReady
 * guards every path that touches views.
 */
package com.yy.mobile.ui.gift;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.EventCenter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.WindowCloseEvent;
import com.yy.mobile.plugin.main.events.WindowOpenEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.core.GiftWindowCore;
import com.yy.mobile.ui.gift.guid.ScenePacketTips;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.CommonWebPopupComponent;
import com.yy.mobile.ui.utils.DimenUtil;
import com.yy.mobile.ui.utils.ViewClicks;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.MapUtils;
import com.yy.mobile.util.WindowUtil;
import com.yy.mobile.util.RxErrorHandler;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtil;
import com.yymobile.core.basechannel.ChannelCore;
import com.yymobile.core.CoreManager;
import com.yymobile.core.scenepacket.ScenePacketCore;
import com.yymobile.core.scenepacket.ScenePacketKeys;
import com.yymobile.core.scenepacket.ScenePacketQueryResult;
import com.yymobile.core.statistic.StatisticCore;
import com.yyproto.h.usv;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneGiftController extends AbstractViewController implements EventCompat {
    private static final String tag = "SceneGiftController";

    public static final String MAGIC_PACKET_PLOY_PARAM = "&magicPacketPloy=";

    ////webDialog 参数
    private static final int WEB_DIALOG_WIDTH = ScreenUtil.getInstance().dip2px(260);
    /**
     * Both sizes are converted once at class load from 260 by 316 dp into pixels for the web
     * dialog.
     */
    private static final int WEB_DIALOG_HEIGHT = ScreenUtil.getInstance().dip2px(316);
    /**
     * Compared with sceneType in incrementShowCount and with the tips show flag in updateView.
     */
    private static final int SCENE_TYPE_ONE = 1;//第一种类型场景礼包
    protected ImageView giftIcon;
    private ViewGroup rootContainer;
    private CommonWebPopupComponent webPopup;
    private ScenePacketTips tipsView;
    private SceneGiftSVGAController svgaController;
    /**
     * Set at the end of onViewCreated and cleared in onDestroy. updateView, showWebDialog,
     * showTips, hideTips, playSvgaAnim and hideSvga return early while it is false, so giftIcon
     * and rootContainer are never used before they exist.
     */
    private boolean viewReady;
    private boolean landScape = false;

    /**
     * Holds the icon click subscription and every pending query subscription; onDestroy clears it,
     * which disposes them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 各个场景礼包信息
     */
    int sceneType;
    /**
     * Base H5 address from the scene data; the auto popup runnable appends query parameters to it
     * and stores the longer string back.
     */
    String webUrl;
    String tips;
    /**
     * Tips duration in milliseconds: updateView reads the showTime entry in seconds and multiplies
     * it, so "5" becomes 5000. A value that fails to parse keeps the previous duration.
     */
    long showTime;

    /**
     * Posted by updateView after the scene's waitTime; removed by hideTips and updateView.
     */
    private Runnable tipsRunnable = new TipsRunnable(this);

    /**
     * Static class that reaches the controller only through its explicit field, and reads tips and
     * showTime at run time, not at post time.
     */
    private static final class TipsRunnable implements Runnable {
        final SceneGiftController controller;

        TipsRunnable(SceneGiftController controller) {
            this.controller = controller;
        }

        @Override
        public final void run() {
            // A delayed post that fires while the icon is hidden shows no bubble;
            // SceneGiftPlanbController overrides isRootHidden so this check never skips there.
            if (controller.isRootHidden()) {
                return;
            }
            if (controller.sceneType != 0) {
                CoreManager.getCore(ScenePacketCore.class).onTipsShown(controller.sceneType);
            }
            // Clicking the bubble behaves like clicking the icon: the bubble closes and a packet
            // query starts.
            controller.showTips(controller.tips, controller.showTime, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.hideTips();
                    controller.onSceneGiftClicked();
                }
            });
        }
    }

    /**
     * One instance is reused for every scene; setUrl must run before each post so the latest SVGA
     * address is played.
     */
    class SvgaPlayRunnable implements Runnable {
        private String url;

        public final void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            playSvgaAnim(url);
        }
    }

    SvgaPlayRunnable svgaPlayRunnable;

    /**
     * Delayed branch of scheduleAutoPopup. Unlike openAutoPopup, it opens nothing directly: it
     * extends webUrl and then queries, so the dialog appears only when the query result still
     * matches this scene.
     */
    private Runnable autoPopupRunnable = new Runnable() {

        @Override
        public final void run() {
            if (CoreManager.getCore(ChannelCore.class).isGameChannel()) {
                HiidoSDK.usw().uuc(LoginUtil.getUid(), "55101", "0014");
            }
            if (sceneType != 0) {
                CoreManager.getCore(ScenePacketCore.class).onAutoPopupShown(sceneType);
            }

            // Only scheduled from updateView after webUrl was checked non-empty, so the builder
            // starts from a real string.
            StringBuilder webParamBuilder = new StringBuilder(webUrl);
            webParamBuilder.append("&autopopup=1");
            String magicPacketPloy = CoreManager.getCore(ScenePacketCore.class).getMagicPacketPloy(sceneType);
            // Example: base "page?a=1" with ploy "p" gives
            // "page?a=1&autopopup=1&magicPacketPloy=p"; an empty ploy adds only "&autopopup=1".
            if (!StringUtil.isEmpty(magicPacketPloy)) {
                webParamBuilder.append(MAGIC_PACKET_PLOY_PARAM).append(magicPacketPloy);
            }

            // The extended address is written back into webUrl, because FirstQueryResultConsumer
            // builds the dialog URL from this field.
            webUrl = webParamBuilder.toString();
            // true is passed through as the consumer's showDialog argument.
            queryScenePacket(true);
        }
    };

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across bind and unbind cycles.
        if (eventBinder == null) {
            eventBinder = new SceneGiftController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    @Override
    protected void onCreatePrepare(Bundle savedInstanceState) {
        super.onCreatePrepare(savedInstanceState);
        isInitHidden = true;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so the tips and SVGA views can be created inside the same parent as the icon.
        rootContainer = container;
        return inflater.inflate(R.layout.layout_scene_gift, container, false);
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        giftIcon = (ImageView) view.findViewById(R.id.gift_icon);
        //添加上默认布局方向的margin等
        onOrientationChanged(isLandScape());
        // Set only after giftIcon is found and the first layout is applied, so updateView can
        // safely use both.
        viewReady = true;
    }

    @Override
    protected void onOrientationChanged(boolean isLandscape) {
        this.landScape = isLandscape;
        // Margins are changed only for RelativeLayout parents; in other parents, only the tips and
        // SVGA are told about the orientation.
        if (mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // When the gift icon's rect is null, size and margins are left as they were, but the
            // two alignment rules are still added.
            Rect rect = CoreManager.getCore(GiftWindowCore.class).getGiftIconRect();
            int screenWidth = WindowUtil.getScreenWidth(getActivity());
            if (CoreManager.getCore(ChannelCore.class).isGameChannel()) {
                if (rect != null) {
                    if (isLandscape) {
                        layoutParams.width = DimenUtil.dip2px(getActivity(), 36);
                        layoutParams.height = DimenUtil.dip2px(getActivity(), 36);
                        layoutParams.rightMargin = DimenUtil.dip2px(getActivity(), 56);
                        layoutParams.bottomMargin = DimenUtil.dip2px(getActivity(), 8);
                    } else {
                        layoutParams.width = DimenUtil.dip2px(getActivity(), 32);
                        layoutParams.height = DimenUtil.dip2px(getActivity(), 32);
                        // Worked example: screenWidth 1080 and rect.left 900 give a margin of 10dp
                        // plus 180px, so this icon sits 10dp left of the gift icon's left edge.
                        layoutParams.rightMargin = DimenUtil.dip2px(getActivity(), 10) + (screenWidth - rect.left);
                        layoutParams.bottomMargin = DimenUtil.dip2px(getActivity(), 6);
                    }
                }
            } else {
                if (rect != null) {
                    layoutParams.width = DimenUtil.dip2px(getActivity(), 36);
                    layoutParams.height = DimenUtil.dip2px(getActivity(), 36);
                    if (isLandscape) {
                        layoutParams.rightMargin = DimenUtil.dip2px(getActivity(), 8);
                        layoutParams.bottomMargin = DimenUtil.dip2px(getActivity(), 54);
                    } else {
                        layoutParams.rightMargin = DimenUtil.dip2px(getActivity(), 10) + (screenWidth - rect.left);
                        layoutParams.bottomMargin = DimenUtil.dip2px(getActivity(), 8);
                    }
                }
            }
            // One-shot listener: it removes itself first so later layouts do not report again. It
            // then records the icon bounds that result from the new margins.
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Bounds are in the parent's coordinates, taken after the requested layout has
                    // run.
                    RectF area = new RectF(mRootView.getLeft(), mRootView.getTop(), mRootView.getRight(), mRootView.getBottom());
                    CoreManager.getCore(ScenePacketCore.class).setGiftIconArea(area);
                }
            });
            mRootView.requestLayout();
        }

        //布局方向变化，tips,svga也需要相应的布局方向适配
        if (tipsView != null) {
            tipsView.orientationChanged(isLandscape);
        }
        if (svgaController != null) {
            svgaController.orientationChanged(isLandscape);
        }
    }

    @Override
    public void hide() {
        // Hiding the controller also removes any pending tips post and stops a playing SVGA.
        super.hide();
        hideTips();
        hideSvga();
    }

    @BusEvent
    public void closeActWindow(WindowCloseEvent event) {
        String params = event.getParams();
        Logger.info("cyy", "params=" + params);
        String from = null;
        // An empty or "{}" payload is not parsed and leaves from null; a payload without a "from"
        // key throws in getString, is logged, and also leaves from null.
        if (!MapUtils.isEmpty(params) && !params.equals("{}")) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                from = jsonObject.getString("from");
            } catch (JSONException e) {
                Logger.error(tag, e);
            }
        }
        if (webPopup != null) {
            // The dialog is closed only when usv.cfrw(from) returns true.
            if (usv.cfrw(from)) {
                webPopup.hide();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the scene fields means a later setSceneType with any non-zero type runs
        // updateView from scratch.
        viewReady = false;
        sceneType = 0;
        showTime = 0;
        webUrl = null;
        hideTips();
        if (tipsView != null) {
            tipsView.dismiss();
            tipsView.destroy();
        }
        if (svgaController != null) {
            svgaController.dismiss();
            svgaController.destroy();
        }
        // Disposes the click stream and any query still waiting for a result or its 10 second
        // timeout.
        disposables.clear();
    }

    public void setSceneType(int sceneType) {
        // Setting the same type again does nothing, so the timers already running are not
        // restarted.
        if (this.sceneType != sceneType) {
            this.sceneType = sceneType;
            updateView();
        }
    }

    /**
     * Rebuilds the icon state from ScenePacketCore for sceneType: resets the icon, cancels pending
     * tips, SVGA, auto popup and icon re-show, then wires click, auto popup, image, tips and SVGA.
     * Does nothing before the view is ready.
     */
    public void updateView() {

        Logger.debug(tag, "updateView type:" + sceneType);
        if (!viewReady) {
            return;
        }
        // Visibility is reset first because a previous SVGA run may have left the icon INVISIBLE;
        // the old click listener is cleared before a new one may be wired.
        giftIcon.setVisibility(View.VISIBLE);
        giftIcon.setOnClickListener(null);

        hideTips();
        hideSvga();
        // Pending posts from the previous scene are cancelled so none of them fire for the new
        // one; hideTips already removed tipsRunnable.
        getHandler().removeCallbacks(showIconRunnable);
        getHandler().removeCallbacks(svgaPlayRunnable);
        getHandler().removeCallbacks(autoPopupRunnable);

        // Type 0 means no packet, so the whole controller is hidden.
        if (sceneType == 0) {
            hide();
            return;
        }

        Map<String, String> sceneData = CoreManager.getCore(ScenePacketCore.class).getScenePacketInfo(sceneType);
        // With no data, the icon stays visible with its previous image and has no click handler.
        if (sceneData.isEmpty()) {
            return;
        }
        webUrl = sceneData.get("webURL");
        tips = sceneData.get("tips");
        try {
            // A missing entry makes Long.valueOf throw; the exception is logged and showTime keeps
            // its old value.
            showTime = Long.valueOf(sceneData.get("showTime"));
            showTime = showTime * 1000;
        } catch (Exception e) {
            Logger.warn(tag, e.getMessage());
        }
        // Defaults to 1 second when the entry is missing or bad, so the tips post waits 1000 ms.
        long waitTime = 1;
        try {
            waitTime = Long.valueOf(sceneData.get("waitTime"));
        } catch (Exception e) {
            Logger.warn(tag, e.getMessage());
        }
        final String iconUrl = sceneData.get("iconURL");
        Logger.info(tag, " scene packet info webURL :" + webUrl + " tips :" + tips + " iconURL :" + iconUrl);
        if (!TextUtils.isEmpty(webUrl)) {
            // The click stream gets a 500 ms window from ViewClicks and is delivered on the main
            // thread.
            disposables.add(ViewClicks.clicks(giftIcon, 500L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                                   @Override
                                   public void accept(Object o) throws Exception {
                                       if (CoreManager.getCore(ChannelCore.class).isGameChannel()) {
                                           HiidoSDK.usw().uuc(LoginUtil.getUid(), "55101", "0014");
                                       }
                                       // A click cancels the pending auto popup, so the dialog is
                                       // not requested twice.
                                       getHandler().removeCallbacks(autoPopupRunnable);
                                       hideTips();
                                       onSceneGiftClicked();
                                   }
                               }, RxErrorHandler.create("SceneGiftController", "click exception")
                    ));

            // The auto popup is only scheduled when there is a web address to open.
            scheduleAutoPopup();
        }
        //场景礼包图标
        giftIcon.setImageResource(R.drawable.ic_scene_gift_default);
        if (!TextUtils.isEmpty(iconUrl)) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The Glide load is posted and then skipped if the activity is no longer
                    // valid.
                    if (checkActivityValid()) {
                        Glide.with((Activity) getActivity()).load(iconUrl).into(giftIcon);
                    }
                }
            });
        }
        //场景礼包tips
        if (!TextUtils.isEmpty(tips)) {
            int showFlag = CoreManager.getCore(ScenePacketCore.class).getTipsShowFlag(sceneType);
            Logger.info(tag, "showFlag: %d , sceneType:%d", showFlag, sceneType);
            // Tips are shown only when the core's show flag for this scene is 1; the delay is
            // waitTime seconds, for example 3 gives 3000 ms.
            if (showFlag == SCENE_TYPE_ONE) {
                getHandler().removeCallbacks(tipsRunnable);
                getHandler().postDelayed(tipsRunnable, waitTime * 1000);
            }
        }

        //场景礼包SVGA
        String svgaUrl = sceneData.get(ScenePacketKeys.KEY_SVGA);
        // The SVGA is scheduled only when usv.cfrw(svgaUrl) is false and the SVGA show flag is 1.
        if (!usv.cfrw(svgaUrl)) {
            int svgaShowFlag = CoreManager.getCore(ScenePacketCore.class).getSvgaShowFlag(sceneType);
            if (svgaShowFlag == 1) {
                if (svgaPlayRunnable == null) {
                    svgaPlayRunnable = new SvgaPlayRunnable();
                }
                svgaPlayRunnable.setUrl(svgaUrl);
                String svgaShowTimeStr = sceneData.get(ScenePacketKeys.KEY_SVGA_SHOW_TIME);
                int showSvgaTime = StringUtil.safeParseInt(svgaShowTimeStr);
                getHandler().removeCallbacks(svgaPlayRunnable);
                // The show time is read in seconds, so "2" posts the animation after 2000 ms.
                getHandler().postDelayed(svgaPlayRunnable, showSvgaTime * 1000);
            }
        }
    }

    protected void scheduleAutoPopup() {
        // Four checks must all pass: the core flag is 1, scene data exists, the auto popup key is
        // present, and its value parses as true.
        if (CoreManager.getCore(ScenePacketCore.class).getAutoPopupFlag(sceneType) != 1) {
            return;
        }
        Map<String, String> sceneData = CoreManager.getCore(ScenePacketCore.class).getScenePacketInfo(sceneType);
        if (sceneData.isEmpty()) {
            return;
        }
        if (!sceneData.containsKey(ScenePacketKeys.KEY_AUTO_POPUP)) {
            return;
        }
        String needPopupStr = sceneData.get(ScenePacketKeys.KEY_AUTO_POPUP);
        boolean needPopup = StringUtil.safeParseBoolean(needPopupStr);
        if (!needPopup) {
            return;
        }
        String popupWaitTimeStr = sceneData.get(ScenePacketKeys.KEY_AUTO_POPUP_TIME);
        int autoPopupTime = StringUtil.safeParseInt(popupWaitTimeStr);
        getHandler().removeCallbacks(autoPopupRunnable);
        autoPopupTime = autoPopupTime * 1000;
        // Example: "0" opens the dialog at once through openAutoPopup with no query, while "3"
        // posts autoPopupRunnable for 3000 ms.
        if (autoPopupTime == 0) {
            openAutoPopup();
        } else {
            getHandler().postDelayed(autoPopupRunnable, autoPopupTime);
        }
    }

    /**
     * Posted by SvgaFinishedCallback to bring the icon back after the tips show time; updateView
     * cancels it.
     */
    Runnable showIconRunnable = new Runnable() {
        @Override
        public final void run() {
            giftIcon.setVisibility(View.VISIBLE);
        }
    };

    /**
     * 主动领取
     */
    private void openAutoPopup() {
        // When every packet is already received, a toast is shown and the controller hides instead
        // of opening the dialog.
        if (CoreManager.getCore(ScenePacketCore.class).isAllReceived()) {
            noticeToast("\u793c\u5305\u9886\u53d6\u5b8c");
            hide();
            return;
        }
        if (sceneType != 0) {
            CoreManager.getCore(ScenePacketCore.class).onAutoPopupShown(sceneType);
        }
        // The extended address is local here and is not stored back into webUrl.
        StringBuilder webParamBuilder = new StringBuilder(webUrl);
        webParamBuilder.append("&autopopup=1");
        String magicPacketPloy = CoreManager.getCore(ScenePacketCore.class).getMagicPacketPloy(sceneType);
        if (!StringUtil.isEmpty(magicPacketPloy)) {
            webParamBuilder.append(MAGIC_PACKET_PLOY_PARAM).append(magicPacketPloy);
        }
        showWebDialog(webParamBuilder.toString(), true);
        incrementShowCount();
    }

    /**
     * The request is sent, then the next ScenePacketQueryResult is taken on the main thread. If
     * none comes within 10 seconds, the timeout error goes to RxErrorHandler. The type is captured
     * now, so a scene change during the wait can be detected.
     */
    private int queryScenePacket(final boolean checkShowCount) {
        CoreManager.getCore(ScenePacketCore.class).requestScenePacket();
        final int expectedType = sceneType;
        disposables.add(EventCenter.getDefault().register(ScenePacketQueryResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(10, TimeUnit.SECONDS).firstOrError().toMaybe()
                .subscribe(new FirstQueryResultConsumer(this, expectedType, checkShowCount),
                        RxErrorHandler.create("SceneGiftController", "ScenePacketQuery exception")
                )
        );
        return expectedType;
    }

    /**
     * Handles the single query result. Scene 0 means all packets are taken: it shows a toast and
     * hides. A matching scene opens the dialog and counts a show. Any other scene is only logged.
     * Example: a query started for type 1 that returns type 2 opens nothing.
     */
    private static final class FirstQueryResultConsumer implements Consumer<ScenePacketQueryResult> {
        final int expectedType;
        final boolean showDialog;
        final SceneGiftController controller;

        FirstQueryResultConsumer(SceneGiftController controller, int sceneType, boolean showDialog) {
            this.controller = controller;
            expectedType = sceneType;
            this.showDialog = showDialog;
        }

        @Override
        public final void accept(@NonNull ScenePacketQueryResult event) throws Exception {
            if (event.getSceneType() == 0) {
                //已经领完
                controller.noticeToast("\u793c\u5305\u9886\u53d6\u5b8c");
                controller.hide();
                return;
            }
            if (expectedType == event.getSceneType()) {
                StringBuilder webParamBuilder = new StringBuilder();
                webParamBuilder.append(controller.webUrl);
                // The ploy is looked up for the controller's current sceneType, which equals
                // expectedType on this branch.
                String magicPacketPloy = CoreManager.getCore(ScenePacketCore.class).getMagicPacketPloy(controller.sceneType);
                if (!StringUtil.isEmpty(magicPacketPloy)) {
                    webParamBuilder.append(SceneGiftController.MAGIC_PACKET_PLOY_PARAM).append(magicPacketPloy);
                }
                controller.showWebDialog(webParamBuilder.toString(), showDialog);
                controller.incrementShowCount();
            } else {
                Logger.info("SceneGiftController", "update scene icon");
            }
        }
    }

    /**
     * Manual entry point shared by the icon, the tips bubble and the SVGA view; it queries with
     * showDialog false and reports a statistics event.
     */
    final void onSceneGiftClicked() {
        queryScenePacket(false);
        CoreManager.getCore(StatisticCore.class).reportEvent("10201", "0004");
    }


    protected int getDialogAnimationId() {
        // Four animations are possible, chosen by game channel and by the orientation last seen in
        // onOrientationChanged.
        if (CoreManager.getCore(ChannelCore.class).isGameChannel()) {
            return landScape ? R.style.LandScapeGameCustomDialogAnimation : R.style.GameCustomDialogAnimation;
        } else {
            return landScape ? R.style.LandScapeCustomDialogAnimation : R.style.CustomDialogAnimation;
        }
    }

    /**
     * show场景礼包的H5页
     */
    final void showWebDialog(@NonNull String url, boolean autoPopup) {
        Logger.info(tag, "show webDialog url :" + url);

        // It returns before opening anything if the view is not ready, the URL is empty, or a
        // dialog is already showing; one popup instance is reused for every show.
        if (!viewReady) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (webPopup == null) {
            webPopup = new CommonWebPopupComponent();
        }
        if (webPopup.isShowing()) {
            return;
        }
        int gravity = Gravity.CENTER;
        int dialogAnimationId = getDialogAnimationId();
        webPopup.setUrl(url)
                .setWidth(WEB_DIALOG_WIDTH)
                .setHeight(WEB_DIALOG_HEIGHT)
                .setBackground(true)
                .setBackgroundTransparent(true)
                .setCanceledOnTouchOutside(true)
                .setGravity(gravity)
                .setWebViewEventListener(null)
                .setWindowAnimationId(dialogAnimationId)
                .show(getSupportFragmentManager(), "SenceGiftWebDialogTag");
    }

    final void incrementShowCount() {
        // Only scene type 1 is counted; for example, a stored count of 2 becomes 3.
        if (sceneType == SCENE_TYPE_ONE) {
            int fanliOneShowCount = CoreManager.getCore(ScenePacketCore.class).getShowCount();
            CoreManager.getCore(ScenePacketCore.class).setShowCount(++fanliOneShowCount);
        }
    }

    /**
     * 礼包Tips气泡
     */
    final void showTips(@NonNull String tips, long duration, @NonNull View.OnClickListener clickListener) {
        if (!viewReady) {
            return;
        }
        // The bubble is built lazily in rootContainer and rebuilt after a detach; its text, time
        // and listener are reset on every call.
        if (tipsView == null) {
            tipsView = createTips();
            tipsView.attach(getActivity());
            tipsView.create(null, rootContainer);
        } else if (tipsView.isDetached()) {
            tipsView.attach(getActivity());
            tipsView.create(null, rootContainer);
        }
        tipsView.setTips(tips);
        tipsView.setShowTime(duration);
        tipsView.setOnTipsClickListener(clickListener);
        tipsView.show();
    }

    protected void hideTips() {
        if (!viewReady) {
            return;
        }
        // The listener and text are cleared so a reused bubble cannot fire the old scene's click.
        getHandler().removeCallbacks(tipsRunnable);
        if (tipsView != null) {
            tipsView.hide();
            tipsView.setOnTipsClickListener(null);
            tipsView.setTips(null);
            tipsView.setShowTime(0);
        }
    }

    protected ScenePacketTips createTips() {
        return new ScenePacketTips();
    }

    protected boolean isRootHidden() {
        // A missing root counts as hidden.
        return mRootView == null || mRootView.getVisibility() != View.VISIBLE;
    }

    /**
     * 监听活动窗口打开事件
     */
    @BusEvent
    public void openActWindow(WindowOpenEvent event) {
        // The same type check is repeated inside incrementShowCount, so only scene type 1 is
        // counted.
        if (sceneType == 1) {
            incrementShowCount();
        }
    }


    protected void playSvgaAnim(@NonNull String url) {
        Logger.info(tag, "playSceneGiftSvgaAnim url :" + url);
        if (!viewReady) {
            return;
        }
        // Built lazily in rootContainer like the tips, and rebuilt if detached.
        if (svgaController == null) {
            svgaController = new SceneGiftSVGAController();
            svgaController.attach(getActivity());
            svgaController.create(null, rootContainer);
        } else if (svgaController.isDetached()) {
            svgaController.attach(getActivity());
            svgaController.create(null, rootContainer);
        }

        svgaController.setOnSvgaClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSceneGiftClicked();
            }
        });
        // show runs before the URL check, so the SVGA container is displayed even when
        // usv.cfrw(url) makes the method return early.
        svgaController.show();
        // Captured so the finish callback can tell whether the scene changed during playback.
        final int expectedType = sceneType;
        if (usv.cfrw(url)) {
            return;
        }
        //播放礼包SVGA过程中，礼包按钮不可点击，不可见
        giftIcon.setVisibility(View.INVISIBLE);
        // The icon stays INVISIBLE during playback. One callback re-shows it at once, and
        // SvgaFinishedCallback handles the scene-checked path.
        svgaController.playAnim(url, new SvgaFinishedCallback(this, expectedType), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                giftIcon.setVisibility(View.VISIBLE);
                return null;
            }
        });
    }

    /**
     * When the activity is valid and the scene is unchanged, it reports the SVGA as shown and
     * keeps the icon hidden. It then reposts showIconRunnable after the tips show time, for
     * example "4" gives 4000 ms. If the scene changed, the icon is shown at once; if the scene
     * data is empty, the icon stays INVISIBLE until updateView.
     */
    private static final class SvgaFinishedCallback implements Function0<Unit> {
        final int expectedType;
        final SceneGiftController controller;

        SvgaFinishedCallback(SceneGiftController controller, int sceneType) {
            this.controller = controller;
            expectedType = sceneType;
        }

        @Override
        public final Unit invoke() {
            if (controller.checkActivityValid()) {
                if (expectedType == controller.sceneType) {
                    controller.giftIcon.setVisibility(View.INVISIBLE);
                    //SVGA动画播完后展示礼包图标
                    if (controller.sceneType != 0) {
                        CoreManager.getCore(ScenePacketCore.class).onSvgaShown(controller.sceneType);
                    }
                    Map<String, String> sceneData = CoreManager.getCore(ScenePacketCore.class).getScenePacketInfo(controller.sceneType);
                    if (!sceneData.isEmpty()) {
                        String tipsShowTimeStr = sceneData.get(ScenePacketKeys.KEY_TIPS_SHOW_TIME);
                        long tipsShowTime = StringUtil.safeParseLong(tipsShowTimeStr) * 1000L;
                        controller.getHandler().removeCallbacks(controller.showIconRunnable);
                        controller.getHandler().postDelayed(controller.showIconRunnable, tipsShowTime);
                    }
                } else {
                    controller.giftIcon.setVisibility(View.VISIBLE);
                }
            }
            return null;
        }
    }

    protected void hideSvga() {
        // Like hideTips, it does nothing before the view is ready.
        if (!viewReady) {
            return;
        }
        if (svgaController != null) {
            svgaController.hide();
            svgaController.stopAnim();
        }
    }

    /**
     * Created lazily in onEventBind and kept for later unbinds.
     */
    private EventBinder eventBinder;
}
