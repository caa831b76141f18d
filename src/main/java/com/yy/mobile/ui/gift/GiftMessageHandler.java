/*
 * Runs the timed steps that VulgarComponent posts on the main looper, acting directly on the
 * component's package-visible views and its nobleInfo bean. Messages 1 to 3 belong to the upgrade
 * transition: fade the overlay out, then switch the background to an alternate drawable and back
 * 300 ms later. Message 4 slides the wealth-gain text in and fades it out. Message 5 hides the
 * rebate marquee, then sets the red dot and the button label from persisted per-user flags,
 * NobleService answers and the bean's noble fields. The case numbers must match the msg constants
 * VulgarComponent posts by name.
 */
package com.yy.mobile.ui.gift;

import android.animation.Animator;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.startask.NobleUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.prefs.SharedPrefs;
import com.yy.mobile.util.DensityUtil;
import com.yymobile.core.noble.NobleService;
import com.yymobile.core.CoreManager;

final class GiftMessageHandler extends SafeDispatchHandler{

    final VulgarComponent component;

    GiftMessageHandler(VulgarComponent component, Looper looper) {
        super(looper);
        this.component = component;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Posted 800 ms into the transition, just as the overlay's 400 ms fade-in (delayed
                // 400 ms) reaches full alpha, so the overlay fades back out over 300 ms.
                component.createFadeAnimator(component.upgradeOver, 1f, 0f, 300, new UpgradeOverListener(this)).start();
                break;
            case 2:
                // Posted 500 ms in, when the 500 ms background slide-in has ended; message 3
                // restores the normal drawable 300 ms later.
                component.upgradeBg.setImageDrawable(component.context.getResources().getDrawable(R.drawable.n_noble_upgrade_ts_z_bg));
                sendEmptyMessageDelayed(3, 300);
                break;
            case 3:
                component.upgradeBg.setImageDrawable(component.context.getResources().getDrawable(R.drawable.n_noble_upgrade_ts_bg));
                break;
            case 4:
                if (component.moneyValueText.getVisibility() == View.VISIBLE) {
                    component.moneyValueText.setVisibility(View.INVISIBLE);
                }
                // The text starts 10 dp left of its rest position and slides right while fading in
                // over 400 ms. A second animator fades it out over 200 ms, starting 2100 ms after
                // this message, well after the slide has ended.
                int slideOffset = (int) DensityUtil.dipToPx(10F, AppConfig.getInstance().getContext());
                component.createSlideFadeAnimator(component.moneyValueText, 400, -slideOffset, new MoneyTextSlideListener(this)).start();
                Animator fadeOut = component.createFadeAnimator(component.moneyValueText, 1f, 0f, 200, null);
                fadeOut.setStartDelay(2100);
                fadeOut.start();
                break;
            case 5:
                // Arrives 10 s after a rebate marquee was shown, or at once when there was no
                // rebate.
                if (component.marqueeLayout.getVisibility() == View.VISIBLE) {
                    component.marqueeLayout.setVisibility(View.INVISIBLE);
                }
                component.vulgarButtonText.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                // Per-user key made of the uid plus a suffix; openNobleCenter reads the same key
                // and sends isDownGrade=1 when it is true.
                String key = LoginUtil.getUid() + "DownGradeStateKey";
                boolean showNewDot = SharedPrefs.getInstance().getBoolean(key, false);
                boolean isMarquis = false;
                // For type 3, a persisted per-user flag keeps the dot on, and isMarquis stops the
                // branch below from hiding it; openNobleCenter clears that flag.
                if (component.nobleInfo.type == 3 && component.redDot != null) {
                    key = LoginUtil.getUid() + MARQUIS_MY_NOBLE_BUTTON_RED_DOT_KEY;
                    boolean tipShowing = SharedPrefs.getInstance().getBoolean(key, false);
                    if (tipShowing) {
                        isMarquis = true;
                        component.redDot.setVisibility(View.VISIBLE);
                    }
                }
                if (showNewDot) {
                    component.redDot.setVisibility(View.VISIBLE);
                }
                // A pending notice wins over every other label. It is reset on the bean, so a
                // later message 5 on the same bean falls through to the normal labels.
                if (component.nobleInfo.notice == 1) {
                    component.nobleInfo.notice = 0;
                    component.redDot.setVisibility(View.VISIBLE);
                    sb.append("即将降级");
                } else {
                    if (CoreManager.getCore(NobleService.class).shouldShowRedDot()) {
                        if (component.redDot.getVisibility() != View.VISIBLE) {
                            component.redDot.setVisibility(View.VISIBLE);
                        }
                    } else if (component.redDot.getVisibility() == View.VISIBLE && !isMarquis) {
                        component.redDot.setVisibility(View.INVISIBLE);
                    }
                    if (CoreManager.getCore(NobleService.class).isNewNobleSystem()) {
                        // Below the service threshold, the label depends on the gap type -
                        // nextType. At or above it, only type 1002 at level 4 can get an upgrade
                        // label; everything else gets "成为贵族".
                        if (component.nobleInfo.type < CoreManager.getCore(NobleService.class).getNobleThreshold()) {
                            // A gap of exactly 1 names nextType when nextLevel > 1, or when
                            // nextType is 3 and asset has reached nextAsset; otherwise the label
                            // is "我的贵族".
                            if (component.nobleInfo.type - component.nobleInfo.nextType == 1) {
                                if (component.nobleInfo.nextLevel > 1) {
                                    sb.append("升级为").append(NobleUtils.getNobleNameById(component.nobleInfo.nextType));
                                } else {
                                    if (component.nobleInfo.nextType == 3 && component.nobleInfo.asset >= component.nobleInfo.nextAsset) {
                                        sb.append("升级为").append(NobleUtils.getNobleNameById(component.nobleInfo.nextType));
                                    } else {
                                        sb.append("我的贵族");
                                    }
                                }
                            } else if ((component.nobleInfo.type - component.nobleInfo.nextType) > 1) {
                                if (component.nobleInfo.nextLevel > 1 || (component.nobleInfo.nextType == 3
                                        && component.nobleInfo.asset >= component.nobleInfo.nextAsset)) {
                                    sb.append("升级为").append(NobleUtils.getNobleNameById(component.nobleInfo.nextType));
                                } else {
                                    sb.append("升级为").append(NobleUtils.getNobleNameById(component.nobleInfo.nextType + 1));
                                }
                            } else {
                                sb.append("我的贵族");
                            }
                        } else {
                            if (component.nobleInfo.type == 1002 && component.nobleInfo.level == 4) {
                                if ((component.nobleInfo.nextType < CoreManager.getCore(NobleService.class).getNobleThreshold()
                                        && component.nobleInfo.nextType != 7)
                                        || (component.nobleInfo.nextType < CoreManager.getCore(NobleService.class).getNobleThreshold()
                                        && component.nobleInfo.nextType == 7 && component.nobleInfo.nextLevel > 1)) {
                                    sb.append("升级为");
                                    // nextType + 1 is named when nextLevel is 1 for a nextType
                                    // other than 7 and 3, or when nextType is 3 with asset still
                                    // below nextAsset. For example, nextType 5 at level 1 names id
                                    // 6.
                                    if ((component.nobleInfo.nextType != 7 && component.nobleInfo.nextLevel == 1
                                            && component.nobleInfo.nextType != 3)
                                            || (component.nobleInfo.nextType == 3
                                            && component.nobleInfo.asset < component.nobleInfo.nextAsset)) {
                                        sb.append(NobleUtils.getNobleNameById(component.nobleInfo.nextType + 1));
                                    } else {
                                        sb.append(NobleUtils.getNobleNameById(component.nobleInfo.nextType));
                                    }

                                } else {
                                    //成为贵族
                                    sb.append("成为贵族");
                                }
                            } else {
                                //成为贵族
                                sb.append("成为贵族");
                            }
                        }
                    } else {
                        //旧版贵族体系
                        if (component.nobleInfo.type < CoreManager.getCore(NobleService.class).getNobleThreshold()) {
                            // Old system, gap above 1: an asset short of nextAsset names nextType
                            // + 1. Otherwise type 3 names its own type and other types name
                            // nextType.
                            if ((component.nobleInfo.type - component.nobleInfo.nextType) > 1) {
                                if (component.nobleInfo.asset < component.nobleInfo.nextAsset) {
                                    sb.append("升级为").append(NobleUtils.getNobleNameById(component.nobleInfo.nextType + 1));
                                } else if (component.nobleInfo.asset >= component.nobleInfo.nextAsset) {
                                    if (component.nobleInfo.type == 3) {
                                        sb.append("升级为").append(NobleUtils.getNobleNameById(component.nobleInfo.type));
                                    } else {
                                        sb.append("升级为").append(NobleUtils.getNobleNameById(component.nobleInfo.nextType));
                                    }
                                }
                            } else if (component.nobleInfo.type - component.nobleInfo.nextType == 1) {
                                if (component.nobleInfo.asset >= component.nobleInfo.nextAsset) {
                                    if (component.nobleInfo.type == 3) {
                                        sb.append("我的贵族");
                                    } else {
                                        sb.append("升级为").append(NobleUtils.getNobleNameById(component.nobleInfo.nextType));
                                    }
                                } else {
                                    sb.append("我的贵族");
                                }
                            } else {
                                sb.append("我的贵族");
                            }
                        } else {
                            sb.append("成为贵族");
                        }
                    }
                }
                // Every branch above appends exactly one label, so the button never ends up with
                // empty text.
                component.vulgarButtonText.setText(sb.toString());
                break;
        }
    }

    /**
     * Must equal VulgarComponent's constant of the same name, since both read or clear one
     * per-user preference.
     */
    private static final String MARQUIS_MY_NOBLE_BUTTON_RED_DOT_KEY = "MarquisMyNobleButtonRedDotKey";

}
