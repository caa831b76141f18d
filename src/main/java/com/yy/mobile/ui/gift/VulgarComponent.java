/*
 * Renders a noble status strip: current and next noble icons with level numbers, an asset progress
 * bar and text, an action button with a red dot, and a rebate marquee. refreshView fetches the
 * bean from NobleService, then either plays a timed upgrade sequence (playUpgradeAnimation, or
 * playUpgradeTransition alone) or lays out the settled state through applyNobleState. Timed steps
 * are either animators with start delays or numbered messages to GiftMessageHandler, which reads
 * the package-visible fields directly. nobleInfo, containerParams and downGradeFlag are shared by
 * these paths; NobleEventConsumer sets downGradeFlag and openNobleCenter clears it. A
 * GiftHideEvent cancels all running and pending steps, and destroy drops queued messages and the
 * NobleEvent subscription.
 */
package com.yy.mobile.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.RxBus;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.main.events.GiftHideEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.core.GiftPanelController;
import com.yy.mobile.ui.startask.NobleUtils;
import com.yy.mobile.ui.utils.DateUtils;
import com.yy.mobile.ui.widget.MarqueeLayout;
import com.yy.mobile.ui.widget.MarqueeTextView;
import com.yy.mobile.ui.widget.TextSeekBar;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.prefs.SharedPrefs;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.RxErrorLogger;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.basechannel.ChannelService;
import com.yymobile.core.mobilelive.LiveUrls;
import com.yymobile.core.noble.bean.NobleInfoBean;
import com.yymobile.core.noble.event.NobleEvent;
import com.yymobile.core.noble.NobleService;
import com.yymobile.core.noble.NobleTextUtils;
import com.yymobile.core.CoreManager;
import com.yymobile.core.statistic.StatisticsTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows the user's noble level progress and the upgrade animations.
 */
public class VulgarComponent implements EventCompat {

    private static final String TAG = "VulgarComponent";
    /**
     * These are the message numbers GiftMessageHandler's switch tests as literals, so a change
     * here needs the same change in that switch.
     */
    private final int msgUpgradeFade = 1;
    private final int msgUpgradeBgBright = 2;
    private final int msgUpgradeBgDim = 3;
    private final int msgMoneySlide = 4;
    private final int msgRebateRefresh = 5;

    /**
     * Start offsets of 30 dp and 13 dp; the upgrade background and the tip text slide right from
     * minus these values to their rest positions.
     */
    private int upgradeBgOffset = (int) DensityUtil.dipToPx(30f, AppConfig.getInstance().getContext());
    private int tipOffset = (int) DensityUtil.dipToPx(13f, AppConfig.getInstance().getContext());

    /**
     * The left light sweeps from -25 dp to +109 dp, and the right light sweeps the opposite way.
     */
    private float lightTravel = DensityUtil.dipToPx(109f, AppConfig.getInstance().getContext());
    private float lightStart = DensityUtil.dipToPx(25f, AppConfig.getInstance().getContext());

    /**
     * The first %s is the asset gain and the second is the noble name. buildPremiumText colours by
     * character index, so the first three characters and the '+' at index 3 must keep their
     * places.
     */
    private String premiumFormat = "财富值+%s\n继续消费可升级为%s";
    /**
     * The %d slot requires rebate to be an integer type, or String.format throws
     * IllegalFormatConversionException; the %s slot takes the formatted expiry date.
     */
    private String rebateFormat = "您获得了%d红钻券返利，贵族身份有效期至%s";
    //默认贵族名字
    String defaultNobleName = "勋爵";

    private View container;
    private RecycleImageView srcIcon;
    private RecycleImageView targetIcon;
    private View upgradeContainer;
    RecycleImageView upgradeBg;
    private TextView upgradeTipText;
    TextView vulgarButtonText;
    private RecycleImageView frameAnimationView;
    private RecycleImageView lightLeft;
    private RecycleImageView lightRight;
    RecycleImageView upgradeOver;
    private TextSeekBar progressBar;
    private View progressContainer;
    private TextView progressText;
    /**
     * One LayoutParams object is reused by applyNobleState, playUpgradeAnimation and
     * playUpgradeTransition. Each RIGHT_OF rule replaces the earlier anchor, and margins persist
     * until they are set again.
     */
    private RelativeLayout.LayoutParams containerParams;
    private int progressLeftMargin = (int) DensityUtil.dipToPx(10f, AppConfig.getInstance().getContext());
    private TextView premiumLabelText;
    private TextView premiumValueText;
    Context context;
    MarqueeLayout marqueeLayout;
    RecycleImageView redDot;
    private MarqueeTextView marqueeText;
    /**
     * The latest bean from refreshView. Listeners, click handlers and handler messages read it
     * later, and several paths write back into it: level, nextLevel, rebate, notice and the
     * animation flags.
     */
    NobleInfoBean nobleInfo;
    /**
     * Set by NobleEventConsumer; it makes the next openNobleCenter call add the downgrade query,
     * and that call resets it.
     */
    boolean downGradeFlag = false;
    /**
     * Holds the NobleEvent subscription until destroy clears it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private RecycleImageView targetNumView;
    private RecycleImageView srcNumView;

    TextView moneyValueText;

    /**
     * The animators are kept in fields so cancelAnimations can end any that are still started.
     */
    private Animator iconAnimator;
    private ObjectAnimator progressAnimator;
    private ObjectAnimator progressTextAnimator;
    private ObjectAnimator targetNumAnimator;
    private Animator progressSetAnimator;
    private AnimationDrawable frameAnimation;
    private Animator upgradeBgAnimator;
    private Animator upgradeTipAnimator;
    private ObjectAnimator overAnimator;
    private ObjectAnimator bgFadeAnimator;
    private ObjectAnimator tipFadeAnimator;
    private ObjectAnimator buttonAnimator;
    private ObjectAnimator lightLeftAnimator;
    private ObjectAnimator lightRightAnimator;

    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        // One binder is reused, and its compare-and-set makes repeated binds subscribe only once.
        if (eventBinder == null) {
            eventBinder = new VulgarComponentEventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (null != eventBinder) {
            eventBinder.unBindEvent();
        }
    }

    /**
     * Bound to the main looper, so every posted step touches views on the UI thread. It is created
     * during field initialisation, before the constructor body runs.
     */
    private SafeDispatchHandler handler = new GiftMessageHandler(this, Looper.getMainLooper());

    public VulgarComponent(Context context, View parent) {
        // With a null parent, context and every view stay null, and neither CoreManager.register
        // nor the NobleEvent subscription happens, so such an instance must not be refreshed.
        if (parent == null) {
            return;
        }
        this.context = context;
        CoreManager.register(this);
        container = parent.findViewById(R.id.vulgar_layout);
        srcIcon = (RecycleImageView) parent.findViewById(R.id.src_icon);
        targetIcon = (RecycleImageView) parent.findViewById(R.id.target_icon);
        progressContainer = parent.findViewById(R.id.progress_container);
        progressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nobleInfo != null) {
                    // Reports one of two statistics codes, depending on whether type is above the
                    // threshold (equal counts as not above). It then opens the noble center even
                    // when nobleInfo is null.
                    if (nobleInfo.type > CoreManager.getCore(NobleService.class).getNobleThreshold()) {
                        CoreManager.getCore(StatisticsTracker.class).reportEvent(LoginUtil.getUid(), "51716", "0002");
                    } else {
                        CoreManager.getCore(StatisticsTracker.class).reportEvent(LoginUtil.getUid(), "51716", "0003");
                    }
                }
                openNobleCenter();
            }
        });
        progressText = (TextView) parent.findViewById(R.id.progress_tv);
        upgradeContainer = parent.findViewById(R.id.upgrade_container);
        upgradeBg = (RecycleImageView) parent.findViewById(R.id.upgrade_bg);
        upgradeTipText = (TextView) parent.findViewById(R.id.upgrade_tip_tv);
        vulgarButtonText = (TextView) parent.findViewById(R.id.vulgar_btn_tv);
        redDot = (RecycleImageView) parent.findViewById(R.id.btn_redDot_tip);
        marqueeLayout = (MarqueeLayout) parent.findViewById(R.id.layout_marquee);
        marqueeText = (MarqueeTextView) parent.findViewById(R.id.nameTxt);

        vulgarButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nobleInfo != null) {
                    // The reported code depends on both the type and the button's current label,
                    // which message 5 or the transition last set. Labels that match none of the
                    // three cases report nothing.
                    if (nobleInfo.type > CoreManager.getCore(NobleService.class).getNobleThreshold()
                            && vulgarButtonText.getText().equals("成为贵族")) {
                        if (CoreManager.getCore(ChannelService.class).isMobileLive()) {
                            HiidoSDK.usw().uuc(LoginUtil.getUid(), "55101", "0010");
                        } else {
                            CoreManager.getCore(StatisticsTracker.class).reportEvent(LoginUtil.getUid(), "51716", "0005");
                        }
                    } else if (nobleInfo.type < CoreManager.getCore(NobleService.class).getNobleThreshold()
                            && vulgarButtonText.getText().equals("我的贵族")) {
                        if (CoreManager.getCore(ChannelService.class).isMobileLive()) {
                            HiidoSDK.usw().uuc(LoginUtil.getUid(), "55101", "0011");
                        } else {
                            CoreManager.getCore(StatisticsTracker.class).reportEvent(LoginUtil.getUid(), "51716", "0006");
                        }
                    } else {
                        if (vulgarButtonText.getText().equals("即将降级")) {
                            CoreManager.getCore(StatisticsTracker.class).reportEvent(LoginUtil.getUid(), "51716", "0004");
                        }
                    }
                }
                openNobleCenter();
            }
        });
        premiumLabelText = (TextView) parent.findViewById(R.id.premium_value_str_tv);
        premiumValueText = (TextView) parent.findViewById(R.id.premium_value_tv);
        upgradeOver = (RecycleImageView) parent.findViewById(R.id.upgrade_over);
        lightLeft = (RecycleImageView) parent.findViewById(R.id.upgrade_light_left);
        lightRight = (RecycleImageView) parent.findViewById(R.id.upgrade_light_right);
        progressBar = (TextSeekBar) parent.findViewById(R.id.vulgar_progress);
        // A transparent thumb leaves only the progress track visible.
        progressBar.setThumb(new ColorDrawable(Color.TRANSPARENT));
        progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.bg_noble_progress_normal));
        moneyValueText = (TextView) parent.findViewById(R.id.vulgar_moeny_value_tx);
        frameAnimationView = (RecycleImageView) parent.findViewById(R.id.frame_animation_riv);
        // playUpgradeAnimation later casts this view's drawable to AnimationDrawable, so this
        // resource must stay an animation list.
        frameAnimationView.setImageDrawable(context.getResources().getDrawable(R.drawable.vulgar_xz_animlist));
        targetNumView = (RecycleImageView) parent.findViewById(R.id.target_icon_num_riv);
        srcNumView = (RecycleImageView) parent.findViewById(R.id.src_icon_num_riv);

        subscribeNobleEvents();
    }

    public void hideView() {
        if (container != null && container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.INVISIBLE);
        }
    }

    public void refreshView() {
        nobleInfo = CoreManager.getCore(NobleService.class).getNobleInfo();
        // A null bean returns early and leaves the strip exactly as it was.
        if (nobleInfo == null) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        int resId = NobleUtils.getNobleIconRes(nobleInfo.type);
        if (resId != 0) {
            srcIcon.setImageDrawable(context.getResources().getDrawable(resId));
        }
        // Types 3 and below get no target icon and never animate; the flags cleared below force
        // the settled path.
        if (nobleInfo.type <= 3) {
            targetIcon.setVisibility(View.INVISIBLE);
        } else {
            int targetId = NobleUtils.getNobleIconRes(nobleInfo.nextType);
            if (targetId != 0) {
                targetIcon.setVisibility(View.VISIBLE);
                targetIcon.setImageDrawable(context.getResources().getDrawable(targetId));
            }
        }
        if (nobleInfo.type <= 3) {
            nobleInfo.needPlayIconEffect = false;
            CoreManager.getCore(NobleService.class).setIconEffectPending(false);
            nobleInfo.animationType = NobleInfoBean.AnimationType.NULL;
        }
        // The service's pending flag is cleared before anything plays. Animation types other than
        // the four handled here start nothing and leave the button invisible.
        if (nobleInfo.needPlayIconEffect) {
            updateInfoVisibility(false);
            vulgarButtonText.setVisibility(View.INVISIBLE);
            CoreManager.getCore(NobleService.class).setIconEffectPending(false);

            if (nobleInfo.animationType == NobleInfoBean.AnimationType.FIRST_IN ||
                    nobleInfo.animationType == NobleInfoBean.AnimationType.FIRST_ASSET) {
                playUpgradeAnimation();
            } else if (nobleInfo.animationType == NobleInfoBean.AnimationType.CAN_TONNOBLE ||
                    nobleInfo.animationType == NobleInfoBean.AnimationType.FIRST_NOBLE) {

                // Truncated percent of the way to nextAsset: asset 2500 of 10000 gives 25, and the
                // text below reads 2.5/10.0. With nextAsset 0, the float division gives infinity
                // (or NaN when asset is also 0), which the int cast turns into Integer.MAX_VALUE
                // (or 0).
                int prog = (int) (nobleInfo.asset / (nobleInfo.nextAsset * 1f) * 100f);
                if (progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(prog);
                float current = (float) nobleInfo.asset / 1000f;
                float target = (float) nobleInfo.nextAsset / 1000f;
                progressText.setText(String.format("%.1f/%.1f", current, target));
                if (progressText.getVisibility() != View.VISIBLE) {
                    progressText.setVisibility(View.VISIBLE);
                }
                if (nobleInfo.level > 0) {
                    if (srcNumView.getVisibility() != View.VISIBLE) {
                        srcNumView.setVisibility(View.VISIBLE);
                    }
                    ImageLoader.display(NobleUtils.getLevelImageUrl(nobleInfo.level), srcNumView, ImageOptions.getDefaultOptions());
                } else {
                    srcNumView.setVisibility(View.INVISIBLE);
                }
                // nextType 3 shows no target number, the same rule applyNobleState gets by zeroing
                // nextLevel for that type.
                if (nobleInfo.nextLevel > 0 && nobleInfo.nextType != 3) {
                    if (targetNumView.getVisibility() != View.VISIBLE) {
                        targetNumView.setVisibility(View.VISIBLE);
                    }
                    ImageLoader.display(NobleUtils.getLevelImageUrl(nobleInfo.nextLevel), targetNumView, ImageOptions.getDefaultOptions());
                } else {
                    targetNumView.setVisibility(View.INVISIBLE);
                }
                // Static variant: there is no icon zoom or progress animation, only the
                // background, tip, overlay, light and button steps.
                playUpgradeTransition(false);
            }

        } else {
            if (upgradeContainer != null) {
                upgradeContainer.setVisibility(View.INVISIBLE);
            }

            CoreManager.getCore(NobleService.class).setUpgradeShown(true);
            applyNobleState();
        }
    }

    public static final int ROUTE_ID_NOBLE = 11;
    public static final int ROUTE_ID_NOBLE_CENTER = 1001;
    public static final int ROUTE_FLAG_DEFAULT = 1;


    /**
     * Does nothing while NavigationUtilApi is unavailable. Otherwise it closes the gift panel and
     * opens the noble center web page, also before nobleInfo has loaded. This assumes context is a
     * FragmentActivity.
     */
    private void openNobleCenter() {
        if (CoreApiManager.getInstance().getApi(NavigationUtilApi.class) != null) {
            if (CoreManager.getCore(GiftPanelController.class).isGiftPanelShowing()) {
                CoreManager.getCore(GiftPanelController.class).closeGiftPanel();
            }

            StringBuffer sb = new StringBuffer();

            sb.append(LiveUrls.NOBLE_CENTER_URL);
            boolean showNewDot = SharedPrefs.getInstance().getBoolean(LoginUtil.getUid() + "DownGradeStateKey", false);
            // isDownGrade reflects only the stored flag, so a downgrade known only through
            // downGradeFlag sends isDownGrade=0. fromType and toType default to 0 when unset,
            // giving for example ?isDownGrade=1&fromType=0&toType=0.
            if (showNewDot || downGradeFlag) {
                String fromType = LoginUtil.getUid() + "DownGradeTypeFromKey";
                String toType = LoginUtil.getUid() + "DownGradeTypeToKey";
                sb.append("?");
                sb.append("isDownGrade=");
                sb.append(showNewDot ? 1 : 0);
                sb.append("&fromType=");
                sb.append(SharedPrefs.getInstance().getInt(fromType, 0));
                sb.append("&toType=");
                sb.append(SharedPrefs.getInstance().getInt(toType, 0));
                //清除降级状态
                CoreManager.getCore(NobleService.class).clearDownGrade();
                if (Logger.isDebug()) {
                    Logger.debug(TAG, "xyz noble toNobleCenter" + sb.toString());
                }
                // Resetting the in-memory flag leaves only the stored state able to add the
                // parameters on the next call.
                downGradeFlag = false;
            }
            // Opening the center consumes the type-3 dot flag: the dot is removed and the flag
            // stored as false, so message 5 no longer shows it.
            if (nobleInfo != null && nobleInfo.type == 3 && redDot != null) {
                String key = LoginUtil.getUid() + MARQUIS_MY_NOBLE_BUTTON_RED_DOT_KEY;
                boolean tipShowing = SharedPrefs.getInstance().getBoolean(key, false);
                if (tipShowing) {
                    redDot.setVisibility(View.GONE);
                    SharedPrefs.getInstance().putBoolean(key, false);
                }
            }

            CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toJSSupportedWebView((FragmentActivity) context, sb.toString());

        }
    }

    /**
     * Same value as GiftMessageHandler's constant; both name one per-user preference.
     */
    private static final String MARQUIS_MY_NOBLE_BUTTON_RED_DOT_KEY = "MarquisMyNobleButtonRedDotKey";

    /**
     * Requires a non-null nobleInfo, which refreshView checks. Nobles above type 3 get the
     * progress layout and others get the premium text layout. Then either the rebate marquee shows
     * or message 5 rebuilds the button at once.
     */
    private void applyNobleState() {

        // Type 3 carries no level number; zeroing level and nextLevel makes the > 0 checks below
        // hide the number views.
        if (nobleInfo.type == 3) {
            nobleInfo.level = 0;
        }

        if (nobleInfo.nextType == 3) {
            nobleInfo.nextLevel = 0;
        }

        if (nobleInfo.type > 3) {
            updateInfoVisibility(false);

            if (containerParams == null) {
                containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                containerParams.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            // Uses the same anchor and 10 dp margin as playUpgradeTransition(false), so the
            // settled layout matches where the static transition placed the container.
            containerParams.setMargins(progressLeftMargin, 0, 0, 0);
            containerParams.addRule(RelativeLayout.RIGHT_OF, R.id.pos_right_view);
            upgradeContainer.setLayoutParams(containerParams);
            upgradeBg.setVisibility(View.INVISIBLE);
            upgradeTipText.setVisibility(View.INVISIBLE);

            // Making the drawable invisible stops its frame loop if the upgrade animation left it
            // running.
            if (frameAnimation != null && frameAnimation.isVisible()) {
                frameAnimation.setVisible(false, false);
            }

            // progress bar
            int prog = (int) (nobleInfo.asset / (nobleInfo.nextAsset * 1f) * 100f);
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // Same truncated percentage as in refreshView; for example, 2500 of 10000 gives 25.
            progressBar.setProgress(prog);

            // noble level number and icon
            if (srcIcon.getVisibility() != View.VISIBLE) {
                // Alpha is reset as well, because createIconAnimator drives it from 0.
                srcIcon.setAlpha(1f);
                srcIcon.setVisibility(View.VISIBLE);
            }
            if (nobleInfo.level > 0) {
                if (srcNumView.getVisibility() != View.VISIBLE) {
                    srcNumView.setVisibility(View.VISIBLE);
                }
                ImageLoader.display(NobleUtils.getLevelImageUrl(nobleInfo.level), srcNumView, ImageOptions.getDefaultOptions());
            } else {
                srcNumView.setVisibility(View.INVISIBLE);
            }
            if (nobleInfo.nextLevel > 0) {
                if (targetNumView.getVisibility() != View.VISIBLE) {
                    targetNumView.setVisibility(View.VISIBLE);
                }
                ImageLoader.display(NobleUtils.getLevelImageUrl(nobleInfo.nextLevel), targetNumView, ImageOptions.getDefaultOptions());
            } else {
                targetNumView.setVisibility(View.INVISIBLE);
            }

            // progress text
            float current = (float) nobleInfo.asset / 1000f;
            float target = (float) nobleInfo.nextAsset / 1000f;
            // Values are shown in thousands with one decimal; for example, 1500 of 3000 reads
            // 1.5/3.0.
            progressText.setText(String.format("%.1f/%.1f", current, target));
            if (progressText.getVisibility() != View.VISIBLE) {
                progressText.setVisibility(View.VISIBLE);
            }
        } else {
            //非贵族
            if (srcNumView != null && srcNumView.getVisibility() == View.VISIBLE) {
                srcNumView.setVisibility(View.INVISIBLE);
            }
            if (targetNumView != null && targetNumView.getVisibility() == View.VISIBLE) {
                targetNumView.setVisibility(View.INVISIBLE);
            }

            // Non-nobles see the premium value texts instead of the progress views.
            updateInfoVisibility(true);
        }

        // A rebate is shown once: it is zeroed on the bean, and message 5 hides the marquee 10 s
        // later. Without a rebate the message is posted with no delay, so the button label is
        // rebuilt on the handler in both cases.
        if (nobleInfo.rebate > 0) {
            vulgarButtonText.setVisibility(View.GONE);
            if (marqueeLayout.getVisibility() != View.VISIBLE) {
                marqueeLayout.setVisibility(View.VISIBLE);
            }
            // hide red dot
            if (redDot != null && redDot.getVisibility() == View.VISIBLE) {
                redDot.setVisibility(View.INVISIBLE);
            }
            // expireTime is in seconds; multiplying by 1000L converts it to milliseconds in long
            // arithmetic.
            String format = DateUtils.formatDate(new Date(nobleInfo.expireTime * 1000L), "yyyy年MM月dd日");
            marqueeText.setText(String.format(rebateFormat, nobleInfo.rebate, format));
            nobleInfo.rebate = 0;
            handler.sendEmptyMessageDelayed(msgRebateRefresh, 10000);
        } else {
            if (marqueeLayout.getVisibility() == View.VISIBLE) {
                marqueeLayout.setVisibility(View.INVISIBLE);
            }
            handler.sendEmptyMessage(msgRebateRefresh);
        }
    }

    /**
     * Builds the two-line gain text in three colour runs: grey over the first three characters,
     * yellow from index 3 over the '+' and the gain, and grey for the rest. For deltaAsset "12"
     * the yellow run spans 3 to 6 (end exclusive). An empty gain becomes "0", and the name comes
     * from NobleTextUtils, falling back to defaultNobleName when that is empty.
     */
    final SpannableString buildPremiumText(String deltaAsset, String nobleName) {
        if (TextUtils.isEmpty(deltaAsset)) {
            deltaAsset = "0";
        }
        String tempName = NobleTextUtils.getNobleName(nobleInfo, true);
        if (tempName.equals("")) {
            tempName = defaultNobleName;
        }
        SpannableString text = new SpannableString(String.format(premiumFormat, deltaAsset, tempName));
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#fac200")), 3, 4 + deltaAsset.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 4 + deltaAsset.length(), text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return text;
    }

    /**
     * Removes every pending handler message so no timed step touches the views after teardown,
     * then clears the NobleEvent subscription.
     */
    public void destroy() {
        CoreManager.unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (marqueeLayout != null) {
            marqueeLayout.reserverAnimation();
        }
        disposables.clear();
    }

    public void onResume() {

    }

    public void onPause() {

    }

    /**
     * Delivered through VulgarComponentEventBinder; hiding the gift UI stops all running and
     * pending upgrade steps.
     */
    @BusEvent(sync = true)
    public void onGiftUIHide(GiftHideEvent hideEvent) {
        cancelAnimations();
    }

    /**
     * Full sequence, timed from this call: the frame animation and a 500 ms icon zoom start at 0,
     * followed by the playUpgradeTransition(true) steps. The progress bar fades in at 3100 ms, the
     * target icon at 3200 ms, and the progress text and fill at 3300 ms. For FIRST_ASSET, the
     * money slide message also fires at 3300 ms. Assumes frameAnimationView still holds the
     * constructor's animation list.
     */
    private void playUpgradeAnimation() {
        frameAnimation = (AnimationDrawable) frameAnimationView.getDrawable();
        frameAnimation.start();

        // icon zoom-in
        iconAnimator = createIconAnimator(srcIcon, 500, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The level number appears only after the zoom has finished.
                if (nobleInfo.level > 0) {
                    if (srcNumView.getVisibility() != View.VISIBLE) {
                        srcNumView.setVisibility(View.VISIBLE);
                    }
                    ImageLoader.display(NobleUtils.getLevelImageUrl(nobleInfo.level), srcNumView, ImageOptions.getDefaultOptions());
                } else {
                    srcNumView.setVisibility(View.INVISIBLE);
                }
            }
        });
        iconAnimator.start();

        if (containerParams == null) {
            containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            containerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        // Anchors to pos_left_view; playUpgradeTransition(true) then zeroes the margins on this
        // same object.
        containerParams.addRule(RelativeLayout.RIGHT_OF, R.id.pos_left_view);
        upgradeContainer.setLayoutParams(containerParams);

        playUpgradeTransition(true);

        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        // Reset so the 1000 ms fill that starts at 3300 ms grows from empty.
        progressBar.setProgress(0);
        progressAnimator = createFadeAnimator(progressBar, 0f, 1f, 400, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
                    // Made visible at alpha 0 so the fade drives opacity up from there.
                    progressBar.setAlpha(0f);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        progressAnimator.setStartDelay(3100);
        progressAnimator.start();

        if (progressText.getVisibility() == View.VISIBLE) {
            progressText.setVisibility(View.INVISIBLE);
        }
        progressTextAnimator = createFadeAnimator(progressText, 0f, 1f, 400, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (progressText != null && progressText.getVisibility() != View.VISIBLE) {
                    progressText.setAlpha(0f);
                    progressText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (progressText != null) {
                    // The final numbers are written when the fade ends; for example, 1500 and 3000
                    // give 1.5/3.0.
                    float current = (float) nobleInfo.asset / 1000f;
                    float target = (float) nobleInfo.nextAsset / 1000f;
                    progressText.setText(String.format("%.1f/%.1f", current, target));
                }
            }
        });
        progressTextAnimator.setStartDelay(3300);
        progressTextAnimator.start();


        if (targetIcon.getVisibility() == View.VISIBLE) {
            targetIcon.setVisibility(View.INVISIBLE);
        }
        targetNumAnimator = createFadeAnimator(targetIcon, 0f, 1f, 400, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (targetIcon != null && targetIcon.getVisibility() != View.VISIBLE) {
                    targetIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // nextType 3 shows no target number, the same rule as in refreshView.
                if (nobleInfo.nextLevel > 0 && nobleInfo.nextType != 3) {
                    if (targetNumView != null && targetNumView.getVisibility() != View.VISIBLE) {
                        targetNumView.setVisibility(View.VISIBLE);
                    }
                    ImageLoader.display(NobleUtils.getLevelImageUrl(nobleInfo.nextLevel), targetNumView, ImageOptions.getDefaultOptions());
                } else {
                    if (targetNumView != null) {
                        targetNumView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        targetNumAnimator.setStartDelay(3200);
        targetNumAnimator.start();

        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        // asset and nextAsset are cast to int before createProgressAnimator scales them.
        progressSetAnimator = createProgressAnimator(progressBar, (int) nobleInfo.asset, (int) nobleInfo.nextAsset, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        progressSetAnimator.setStartDelay(3300);
        progressSetAnimator.start();

        // Only FIRST_ASSET gets the money slide, timed with the progress fill.
        if (nobleInfo.animationType == NobleInfoBean.AnimationType.FIRST_ASSET) {
            handler.sendEmptyMessageDelayed(msgMoneySlide, 3300);
        }
    }

    /**
     * With isAnimation true the caller has set the anchor, margins are zeroed, and fades are
     * shorter with a later button; with false the container is placed at pos_right_view with a 10
     * dp margin. Timeline: background and tip slide in over 0-500 ms, the overlay fades in over
     * 400-800 ms, and the lights sweep over 200-800 ms. The background and tip then fade out from
     * 2800 ms (200 ms) or 3000 ms (500 ms), and the button fades in from 5400 ms (300 ms) or 3400
     * ms (600 ms).
     */
    private void playUpgradeTransition(boolean isAnimation) {

        if (containerParams == null) {
            containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            containerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        if (!isAnimation) {
            containerParams.setMargins(progressLeftMargin, 0, 0, 0);
            containerParams.addRule(RelativeLayout.RIGHT_OF, R.id.pos_right_view);
            upgradeContainer.setLayoutParams(containerParams);
        } else {
            containerParams.setMargins(0, 0, 0, 0);
        }
        // background
        upgradeBgAnimator = createSlideFadeAnimator(upgradeBg, 500, -upgradeBgOffset, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (upgradeBg != null && upgradeBg.getVisibility() != View.VISIBLE) {
                    upgradeBg.setVisibility(View.VISIBLE);
                }
            }
        });
        upgradeBgAnimator.start();

        // text tip
        if (upgradeTipText.getVisibility() == View.VISIBLE) {
            upgradeTipText.setVisibility(View.INVISIBLE);
        }
        upgradeTipAnimator = createSlideFadeAnimator(upgradeTipText, 500, -tipOffset, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (upgradeTipText != null && upgradeTipText.getVisibility() != View.VISIBLE) {
                    StringBuilder sb = new StringBuilder();
                    // The tip reads "可升级" only when type is above the threshold and nextType is
                    // below it and is either not 7, or 7 with nextLevel > 1. Otherwise it reads
                    // "恭喜您晋升", and the noble name follows in both cases.
                    boolean isHighNoble = nobleInfo.type > CoreManager.getCore(NobleService.class).getNobleThreshold();
                    boolean canUpgrade = nobleInfo.nextType < CoreManager.getCore(NobleService.class).getNobleThreshold() && nobleInfo.nextType != 7;
                    boolean canUpgradeSpecial = nobleInfo.nextType < CoreManager.getCore(NobleService.class).getNobleThreshold() && nobleInfo.nextType == 7 && nobleInfo.nextLevel > 1;
                    if (!isHighNoble || (!canUpgrade && !canUpgradeSpecial)) {
                        sb.append("恭喜您晋升");
                    } else {
                        sb.append("可升级");
                    }
                    sb.append(NobleTextUtils.getNobleName(nobleInfo, false));
                    upgradeTipText.setText(sb.toString());
                    upgradeTipText.setVisibility(View.VISIBLE);
                }
            }
        });
        upgradeTipAnimator.start();

        overAnimator = createFadeAnimator(upgradeOver, 0f, 1f, 400, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (upgradeOver != null) {
                    upgradeOver.setVisibility(View.VISIBLE);
                }
            }
        });
        overAnimator.setStartDelay(400);
        overAnimator.start();

        // Posted in step with the animators: message 2 when the 500 ms slide ends, and message 1
        // when the overlay fade-in (400 ms delay plus 400 ms) reaches full alpha.
        handler.sendEmptyMessageDelayed(msgUpgradeFade, 800);
        handler.sendEmptyMessageDelayed(msgUpgradeBgBright, 500);

        startLightAnimation();

        int animationDuration = isAnimation ? 200 : 500;
        bgFadeAnimator = createFadeAnimator(upgradeBg, 1f, 0f, animationDuration, null);
        tipFadeAnimator = createFadeAnimator(upgradeTipText, 1f, 0f, animationDuration, null);

        bgFadeAnimator.setStartDelay(isAnimation ? 2800 : 3000);
        tipFadeAnimator.setStartDelay(isAnimation ? 2800 : 3000);
        bgFadeAnimator.start();
        tipFadeAnimator.start();

        // back to normal button
        if (vulgarButtonText.getVisibility() == View.VISIBLE) {
            vulgarButtonText.setVisibility(View.INVISIBLE);
        }
        buttonAnimator = createFadeAnimator(vulgarButtonText, 0f, 1f, isAnimation ? 300 : 600, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationEnd(animation);
                if (vulgarButtonText != null && vulgarButtonText.getVisibility() != View.VISIBLE) {
                    StringBuilder sb = new StringBuilder();
                    boolean isHighNoble = nobleInfo.type > CoreManager.getCore(NobleService.class).getNobleThreshold();
                    boolean canUpgrade = nobleInfo.nextType < CoreManager.getCore(NobleService.class).getNobleThreshold() && nobleInfo.nextType != 7;
                    boolean canUpgradeSpecial = nobleInfo.nextType < CoreManager.getCore(NobleService.class).getNobleThreshold() && nobleInfo.nextType == 7 && nobleInfo.nextLevel > 1;
                    // Uses the same upgradable test as the tip. nextType + 1 is named when
                    // nextLevel is 1 and nextType is not 7, except that nextType 3 with asset
                    // reaching nextAsset names 3 itself. Other upgradable cases name nextType.
                    // Non-upgradable types below the threshold get "我的贵族", and all others,
                    // including type equal to the threshold, get "成为贵族".
                    if (isHighNoble && (canUpgrade || canUpgradeSpecial)) {
                        sb.append("升级为");
                        if (nobleInfo.nextType != 7 && nobleInfo.nextLevel == 1) {
                            if (nobleInfo.nextType == 3 && nobleInfo.asset >= nobleInfo.nextAsset) {
                                sb.append(NobleUtils.getNobleNameById(nobleInfo.nextType));
                            } else {
                                sb.append(NobleUtils.getNobleNameById(nobleInfo.nextType + 1));
                            }
                        } else {
                            sb.append(NobleUtils.getNobleNameById(nobleInfo.nextType));
                        }
                    } else {
                        if (nobleInfo.type < CoreManager.getCore(NobleService.class).getNobleThreshold()) {
                            sb.append("我的贵族");
                        } else {
                            sb.append("成为贵族");
                        }
                    }
                    vulgarButtonText.setText(sb.toString());
                    // Shown at alpha 0 so the fade-in starts from transparent.
                    vulgarButtonText.setVisibility(View.VISIBLE);
                    vulgarButtonText.setAlpha(0f);
                }
            }
        });
        buttonAnimator.setStartDelay(isAnimation ? 5400 : 3400);
        buttonAnimator.start();
    }

    /**
     * Removes queued messages first so no pending step restarts anything. Then each animator that
     * is still started loses its listeners before end(), so end() jumps to final values without
     * running the callbacks that show views or set texts.
     */
    private void cancelAnimations() {
        handler.removeCallbacksAndMessages(null);

        if (frameAnimation != null && (frameAnimation.isRunning() || frameAnimation.isRunning())) {
            frameAnimation.stop();
        }
        if (iconAnimator != null && (iconAnimator.isRunning() || iconAnimator.isStarted())) {
            iconAnimator.removeAllListeners();
            iconAnimator.end();
        }
        if (progressAnimator != null && (progressAnimator.isRunning() || progressAnimator.isStarted())) {
            progressAnimator.removeAllListeners();
            progressAnimator.end();
        }
        if (progressTextAnimator != null && (progressTextAnimator.isRunning() || progressTextAnimator.isStarted())) {
            progressTextAnimator.removeAllListeners();
            progressTextAnimator.end();
        }
        if (targetNumAnimator != null && (targetNumAnimator.isRunning() || targetNumAnimator.isStarted())) {
            targetNumAnimator.removeAllListeners();
            targetNumAnimator.end();
        }
        if (progressSetAnimator != null && (progressSetAnimator.isRunning() || progressSetAnimator.isStarted())) {
            progressSetAnimator.removeAllListeners();
            progressSetAnimator.end();
        }
        if (upgradeBgAnimator != null && (upgradeBgAnimator.isRunning() || upgradeBgAnimator.isStarted())) {
            upgradeBgAnimator.removeAllListeners();
            upgradeBgAnimator.end();
        }
        if (upgradeTipAnimator != null && (upgradeTipAnimator.isRunning() || upgradeTipAnimator.isStarted())) {
            upgradeTipAnimator.removeAllListeners();
            upgradeTipAnimator.end();
        }
        if (overAnimator != null && (overAnimator.isRunning() || overAnimator.isStarted())) {
            overAnimator.removeAllListeners();
            overAnimator.end();
        }
        if (bgFadeAnimator != null && (bgFadeAnimator.isRunning() || bgFadeAnimator.isStarted())) {
            bgFadeAnimator.removeAllListeners();
            bgFadeAnimator.end();
        }
        if (tipFadeAnimator != null && (tipFadeAnimator.isRunning() || tipFadeAnimator.isStarted())) {
            tipFadeAnimator.removeAllListeners();
            tipFadeAnimator.end();
        }
        if (buttonAnimator != null && (buttonAnimator.isRunning() || buttonAnimator.isStarted())) {
            buttonAnimator.removeAllListeners();
            buttonAnimator.end();
        }
        if (lightLeftAnimator != null && (lightLeftAnimator.isRunning() || lightLeftAnimator.isStarted())) {
            lightLeftAnimator.removeAllListeners();
            lightLeftAnimator.end();
        }
        if (lightRightAnimator != null && (lightRightAnimator.isRunning() || lightRightAnimator.isStarted())) {
            lightRightAnimator.removeAllListeners();
            lightRightAnimator.end();
        }
    }

    /**
     * Pre-positions both lights at their start offsets so they sit there during the start delays.
     * Each light is visible only while its own 500 ms sweep runs: the left from 200 ms, the right
     * from 300 ms.
     */
    private void startLightAnimation() {
        lightRight.setTranslationX(lightTravel);
        lightLeft.setTranslationX(-lightStart);
        lightLeftAnimator = ObjectAnimator.ofFloat(lightLeft, "translationX", -lightStart, lightTravel);
        lightRightAnimator = ObjectAnimator.ofFloat(lightRight, "translationX", lightTravel, -lightStart);
        lightLeftAnimator.setDuration(500);
        lightRightAnimator.setDuration(500);
        lightLeftAnimator.setStartDelay(200);
        lightRightAnimator.setStartDelay(300);
        lightLeftAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (lightLeft != null) {
                    lightLeft.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (lightLeft != null) {
                    lightLeft.setVisibility(View.INVISIBLE);
                }
            }
        });
        lightRightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (lightRight != null) {
                    lightRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (lightRight != null) {
                    lightRight.setVisibility(View.INVISIBLE);
                }
            }
        });
        lightLeftAnimator.start();
        lightRightAnimator.start();
    }

    /**
     * Alpha and both scales run together from 0 to 1, so the view grows from nothing about its
     * pivot.
     */
    private Animator createIconAnimator(View view, int duration, Animator.AnimatorListener listener) {
        AnimatorSet anim = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animators.add(alpha);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        animators.add(scaleX);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        animators.add(scaleY);
        anim.playTogether(animators);
        anim.setDuration(duration);
        if (listener != null) {
            anim.addListener(listener);
        }
        return anim;
    }

    /**
     * Alpha-only animator with no start delay; callers add delays themselves.
     */
    final ObjectAnimator createFadeAnimator(View view, float from, float to, int duration, Animator.AnimatorListener listener) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", from, to);
        anim.setDuration(duration);
        if (listener != null) {
            anim.addListener(listener);
        }
        return anim;
    }

    /**
     * Fades a view in from alpha 0 while sliding it from translationX from to 0.
     */
    final Animator createSlideFadeAnimator(View view, int duration, int from, Animator.AnimatorListener listener) {
        // Applied at once rather than on start, so the view already sits at the offset during any
        // start delay; a negative from slides it right into place.
        view.setTranslationX(from);
        AnimatorSet anim = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animators.add(alpha);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", from, 0f);
        animators.add(translationX);
        anim.playTogether(animators);
        anim.setDuration(duration);
        if (listener != null) {
            anim.addListener(listener);
        }
        return anim;
    }

    /**
     * Fills the bar from 0 to from*100/to percent over 1000 ms with ease-in-out. For from 2500 and
     * to 10000, an eased fraction of 0.5 gives progress 12 and the end gives 25. With to at 0, the
     * float division yields infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
     */
    private Animator createProgressAnimator(final TextSeekBar progressBar, final int from, final int to, Animator.AnimatorListener listener) {
        // Forces the scale to 100 so the computed percentages map directly to progress.
        progressBar.setMax(100);
        ValueAnimator anim = ObjectAnimator.ofFloat(0f, 1f);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (Float) animation.getAnimatedValue();
                progressBar.setProgress((int) (progress * from * 100f / to));
            }
        });
        anim.setDuration(1000);
        if (listener != null) {
            anim.addListener(listener);
        }
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        return anim;
    }

    /**
     * show is true only from the non-noble branch of applyNobleState. True hides the upgrade area,
     * the progress area and the target icon and fills the premium texts; false shows those views
     * and hides the premium texts.
     */
    private void updateInfoVisibility(boolean show) {
        if (upgradeContainer != null) {
            upgradeContainer.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }

        if (progressContainer != null) {
            progressContainer.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }

        if (targetIcon != null) {
            targetIcon.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        }

        if (show) {
            if (nobleInfo != null) {
                premiumLabelText.setVisibility(View.VISIBLE);
                premiumValueText.setVisibility(View.VISIBLE);
                String text = "";
                // Type 3 under the old system shows plain asset, for example 1500 as 1.5.
                // Otherwise it shows assetGet over assetThreshold, for example 800 and 3000 as
                // 0.8/3.0.
                if (nobleInfo.type == 3 && !CoreManager.getCore(NobleService.class).isNewNobleSystem()) {
                    premiumLabelText.setText("财富值:");
                    float currentValue = (float) nobleInfo.asset / 1000f;
                    text = String.format("%.1f", currentValue);
                } else {
                    float currentValue = (float) nobleInfo.assetGet / 1000f;
                    float threldValue = (float) nobleInfo.assetThreshold / 1000f;
                    premiumLabelText.setText("保级财富值:");
                    text = String.format("%.1f/%.1f", currentValue, threldValue);
                }
                premiumValueText.setText(text);
            }
        } else {
            premiumLabelText.setVisibility(View.INVISIBLE);
            premiumValueText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Delivers NobleEvents to NobleEventConsumer on the main thread and hands errors to
     * RxErrorLogger's consumer. The disposable is kept so destroy can end the subscription.
     */
    private void subscribeNobleEvents() {
        Disposable disposable = RxBus.getDefault()
                .register(NobleEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NobleEventConsumer(this), RxErrorLogger.createErrorConsumer("VulgarComponent", "NobleEvent error"));
        disposables.add(disposable);
    }
}
