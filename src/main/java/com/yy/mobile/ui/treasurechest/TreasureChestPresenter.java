/*
 * Drives the treasure chest widget. A pre-init request and a later updateChestInfo call fix the
 * action type, and that type selects one of three flows: navigation, an H5 dialog, or a roll
 * countdown fed by roll status and by RollCountAction store updates. The countdown state, the
 * remaining seconds and times, and the reward flags are shared by click handling, the store
 * processor and the TreasureCountDown callbacks. onCreate builds the module, starts pre-init,
 * listens for terminate broadcasts and registers the store processor, and onDestroy undoes each of
 * these. Between them, onPause and onResume pause and restart a running timer.
 */
package com.yy.mobile.ui.treasurechest;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.duowan.mobile.entlive.events.SendPaidGiftEvent;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.model.StoreAction;
import com.yy.mobile.model.StoreProcessor;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.plugin.homeapi.action.RollCountAction;
import com.yy.mobile.ui.utils.TextUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.RxUtils;
import com.yymobile.core.CoreManager;
import com.yymobile.core.ent.protos.TerminateBroadcast;
import com.yymobile.core.statistic.MenuStatistics;
import com.yymobile.core.subscribe.SubscribeCore;

import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class TreasureChestPresenter extends MvpPresenter<TreasureChestView> {
    private static final String TAG = "TreasureChestPresenter";

    /**
     * Exists from onCreate until onDestroy sets it to null, which is why updateChestInfo and
     * onCountDownEnd check it before use.
     */
    private TreasureChestModule module;

    @Nullable
    private TreasureCountDown countDownTimer;

    /**
     * State of countdown.
     */
    enum CountDownState {
        /**
         * Ready to countdown.
         */
        Idle,

        /**
         * Countdown is running.
         */
        Running,

        /**
         * Countdown has finished.
         */
        Finish,

        /**
         * The chest is no longer valid.
         */
        Invalid
    }

    /**
     * Moved to Running and Finish by the timer callbacks, back to Idle by resetCountDown, and to
     * Invalid by a terminate broadcast or an out-of-time roll status. Any state other than Idle
     * stops handleInitialState from requesting init.
     */
    CountDownState countDownState = CountDownState.Idle;

    private int remainingSeconds = 0;
    private int remainingTimes = 0;

    private boolean subscribed = false;
    private boolean giftSent = false;
    /**
     * Starts true, so updateComponentVisibility can show the component before any roll count
     * arrives. updateRollCount then sets it from remainingTimes > 0.
     */
    private boolean remainingAvailable = true;

    private String chestId = "";
    private String animationUrl = "";
    String action = "";
    private int actionType;
    private boolean ticketFree = false;

    /**
     * Codes compared against the value passed to updateChestInfo. In onChestClick any other code
     * makes a click do nothing beyond the statistics reports.
     */
    private static final int ACTION_TYPE_GUIDE = 100;
    private static final int ACTION_TYPE_NAVIGATE_SHORT = 200;      // open target page
    private static final int ACTION_TYPE_NAVIGATE = 500;            // open target page
    private static final int ACTION_TYPE_ROLL = 1200;               // roll countdown
    private static final int ACTION_TYPE_H5 = 1300;                 // H5 dialog, sends a paid gift

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        module = new TreasureChestModule(this);
        startPreInit();

        // A terminate broadcast cancels the timer, marks the chest Invalid and hides it, and
        // Invalid keeps updateComponentVisibility from showing it again.
        module.startTerminateListening(new Consumer<TerminateBroadcast>() {
            @Override
            public void accept(TerminateBroadcast value) throws Exception {
                resetCountDown();
                countDownState = CountDownState.Invalid;
                if (getView() != null) {
                    getView().stopTreasureAnimation();
                    getView().setComponentVisibility(false);
                }
            }
        });

        // Lets RollCountAction updates from the store reset the reward flags and restart the
        // countdown through updateRollCount.
        registerStoreProcessor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pause has already lowered the timer's count, so start resumes near where it stopped
        // rather than from the full duration. For example, paused while showing 42, the first tick
        // after resuming shows 41.
        if (countDownTimer != null && countDownState == CountDownState.Running) {
            countDownTimer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposing the subscription fires onStop, which hides the timer view. The state stays
        // Running, so onResume restarts it.
        if (countDownTimer != null && countDownState == CountDownState.Running) {
            countDownTimer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (module != null) {
            module.stopTerminateListening();
            module.release();
            module = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Removes the same instance registered in onCreate, so later store updates no longer reach
        // this presenter.
        YYStore.INSTANCE.unregisterProcessor(storeProcessor);
    }

    /**
     * Handle initialize state.
     */
    private void handleInitialState() {
        // A positive value means a roll count was already received, so it is replayed as an
        // in-time status instead of asking again.
        if (remainingSeconds > 0) {
            onRollStatus(true, remainingTimes, remainingSeconds);
        } else {
            // no remaining time known yet, request the status
            if (countDownState == CountDownState.Idle) {
                module.sendInitRequest();
            }
        }
    }

    /**
     * Asks the roll status again (on login and on joining a channel); only a roll chest has one.
     */
    void requestInit() {
        if (actionType == ACTION_TYPE_ROLL) {
            module.sendInitRequest();
        }
    }

    void startPreInit() {
        module.sendPreInitRequest();
    }

    void stopPreInit() {
        module.stopPreInit();
    }

    void onRollStatus(boolean inTime, int remainingTimes, int remainingSeconds) {
        // An out-of-time status only marks the chest Invalid; the view is not touched here.
        if (!inTime) {
            countDownState = CountDownState.Invalid;
            return;
        }

        // When logged out, the count is not applied and the component is shown only in portrait.
        if (LoginUtil.isLogined()) {
            updateRollCount(remainingTimes, remainingSeconds, false);
        } else {
            if (getView() != null) {
                if (!getView().isLandScape()) {
                    getView().setComponentVisibility(true);
                }
            }
        }
    }

    void updateChestInfo(String chestId, String url, int actionType, String action, int ticketFree, String timerText) {
        this.chestId = chestId;
        this.animationUrl = TextUtil.isEmpty(url)
                ? "https://cdn.example/treasurechest/treasurechest.svga"
                : url;
        this.action = action;
        // The code is inverted: 0 stores true, and any other value stores false.
        this.ticketFree = ticketFree == 0;

        this.actionType = actionType;
        // Roll chests get their timer from roll status, while other types show the given timerText
        // as a fixed label straight away.
        if (actionType == ACTION_TYPE_ROLL) {
            handleInitialState();
        } else {
            if (getView() != null) {
                getView().setComponentVisibility(true);
                getView().setTimerVisibility(true);
                getView().updateTimerView(timerText);
            }
        }

        // send paid gift
        if (actionType == ACTION_TYPE_H5 && module != null) {
            // Runs on every chest-info update of an H5 chest, not on a click.
            module.onSendPaidGift(new SendPaidGiftEvent(0, 0, 0));
        }
    }

    void onTicketStatus() {
        MLog.info(TAG, "onTicketStatusResponse() invoked.");
        if (getView() != null) {
            getView().showObtainTicketDialog();
        }
    }

    /**
     * The 5 s wait after a paid gift on an H5 chest has ended: asks the ticket status.
     */
    void onCountDownEnd() {
        if (module != null) {
            module.sendTicketStatusRequest();
        }
    }

    /**
     * Cancelling disposes the subscription, so onStop hides the timer view. Resetting
     * remainingSeconds to 0 makes the next handleInitialState request init.
     */
    final void resetCountDown() {
        remainingSeconds = 0;
        countDownState = CountDownState.Idle;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @SuppressLint("CheckResult")
    void onChestClick() {
        if (getView() == null) {
            return;
        }

        // Reports a ticket statistic with a device id and the uid on every click, before the
        // action type is looked at.
        TicketStatReporter.reportRollTicket(HiidoSDK.usw().uuv(getView().getMContext()), String.valueOf(LoginUtil.getUid()));

        if (CoreManager.getCore(MenuStatistics.class) != null) {
            CoreManager.getCore(MenuStatistics.class).reportChestClick();
        }

        boolean isLogined = LoginUtil.isLogined();
        MLog.info(TAG, "onTreasureChestClick: action = %s, mActionType = %d", action, actionType);

        if (actionType == ACTION_TYPE_NAVIGATE || actionType == ACTION_TYPE_NAVIGATE_SHORT) {
            getView().navigation(action);
        } else if (actionType == ACTION_TYPE_H5) {
            getView().showH5Dialog(action);
        } else if (actionType == ACTION_TYPE_ROLL) {
            MLog.info(TAG, "onTreasureChestClick: isLogined = %b, countDownState = %s", isLogined, countDownState);
            // verify login status
            if (!isLogined) {
                getView().showIntroduceDialog(action);
                return;
            }

            // Has logged in, check the timer status
            if (countDownState == CountDownState.Finish) {
                getView().showRollResultDialog(action);
            } else if (countDownState == CountDownState.Running) {
                // countdown is running, query the status and show the unfinished dialog
                long uid = CoreManager.getUserCore().getUserId();
                final SubscribeCore subscribeCore = CoreManager.getCore(SubscribeCore.class);
                // The query is asynchronous, so the view is checked again in the callback in case
                // it was detached before the result arrived.
                subscribeCore.querySubscribeStatus(uid)
                    .subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean hasTicket) throws Exception {
                                if (getView() != null) {
                                    getView().showUnfinishedDialog(action, hasTicket);
                                }
                            }
                        },
                        RxUtils.errorConsumer(TAG)
                    );
            }
        }
    }

    /**
     * clearFlag is true only for store updates; it resets the reward flags and allows the used-up
     * toast to show.
     */
    final void updateRollCount(int remainingTimes, int remainingSeconds, boolean clearFlag) {
        this.remainingSeconds = remainingSeconds;
        this.remainingTimes = remainingTimes;
        if (clearFlag) {
            setGiftSent(false);
            setSubscribed(false);
        }

        // A count of zero or less hides the component. The toast appears only for store-driven
        // updates, never for roll status replies.
        remainingAvailable = remainingTimes > 0;
        if (!remainingAvailable) {
            if (getView() != null) {
                getView().setComponentVisibility(false);
                if (clearFlag) {
                    getView().showToast("6次抽宝箱机会用完，明日继续~");
                }
            }
            return;
        }

        // Reach Here: isRemainingAvailable == true
        if (getView() != null) {
            // In landscape the component's visibility and animation are left as they are.
            if (!getView().isLandScape()) {
                getView().stopTreasureAnimation();
                getView().setComponentVisibility(true);
            }
        }

        // update countdown time view
        if (LoginUtil.isLogined()) {
            // An existing timer is reused: cancel, then setDuration resets count, current value
            // and offset. For example, 90 seconds shows 01:30 on the first tick after one second
            // and reaches 0, which triggers onFinish, after 91 seconds.
            if (countDownTimer == null) {
                createCountDownTimer();
            } else {
                countDownTimer.cancel();
            }

            countDownTimer.setDuration(remainingSeconds);
            countDownTimer.start();
        }
    }

    /**
     * Initialize the countdown timer.
     */
    private void createCountDownTimer() {
        // The callbacks run on the main thread because start observes there. The Running and
        // Finish states are set only while a view is attached.
        countDownTimer = new TreasureCountDown() {
            @Override
            void onStop() {
                if (getView() != null) {
                    getView().setTimerVisibility(false);
                    getView().updateTimerView("");
                }
            }

            @Override
            void onStart() {
                if (getView() != null) {
                    getView().setTimerVisibility(true);
                    countDownState = CountDownState.Running;
                }
            }

            @Override
            void onTick(long secondsLeft) {
                if (getView() != null) {
                    getView().updateTimerView(formatTime(secondsLeft));
                }
            }

            @Override
            void onFinish() {
                if (getView() != null) {
                    getView().setTimerVisibility(false);
                    getView().updateTimerView("");
                    getView().startTreasureAnimation();
                    countDownState = CountDownState.Finish;
                }
            }
        };
    }

    /**
     * Format countdown time in mm:ss.
     * @param seconds time in seconds
     * @return mm:ss
     */
    private String formatTime(long seconds) {
        // For example, 125 seconds formats as 02:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Update countdown offset according the duration of paused.
     * @param pausedTime the duration of paused
     */
    void addCountDownOffset(long pausedTime) {
        // The offset is subtracted from every later tick: adding 10 while 60 is shown makes the
        // next tick show 49 instead of 59. setDuration clears it.
        if (countDownTimer != null) {
            countDownTimer.addPausedTime(pausedTime);
        }
    }

    /**
     * Register store processor.
     */
    private void registerStoreProcessor() {
        // Unregistering first keeps the processor from being registered twice if this runs again.
        YYStore.INSTANCE.unregisterProcessor(storeProcessor);
        YYStore.INSTANCE.registerProcessor(storeProcessor);
    }

    /**
     * Handle store processor.
     */
    private StoreProcessor<RollCountAction, Boolean> storeProcessor = new StoreProcessor<RollCountAction, Boolean>() {

        @NonNull
        @Override
        public Class<RollCountAction> getActionClass() {
            return RollCountAction.class;
        }

        @Nullable
        @Override
        public Object process(@NonNull StoreAction action) {
            final RollCountAction itemAction = (RollCountAction) action;
            MLog.info(TAG, "registerAction: process: action = " + itemAction);
            if (itemAction.isValid()) {
                // The count update is posted to the main thread, where the timer callbacks and
                // view calls run, so it runs after the setIntercept call below.
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        updateRollCount(itemAction.getRemainingTimes(), itemAction.getRemainingSeconds(), true);
                    }
                });
            }

            // Interception is cleared for every action, valid or not, and true is returned in both
            // cases.
            if (getView() != null) {
                getView().setIntercept(false);
            }
            return true;
        }
    };

    void updateComponentVisibility(boolean isFullscreen) {
        if (getView() != null) {
            // Leaving fullscreen shows the component only while rolls remain and the chest is not
            // Invalid, and entering fullscreen always hides it. Both calls use the async variant.
            if (!isFullscreen) {
                if (isRemainingAvailable() && countDownState != CountDownState.Invalid) {
                    getView().setComponentVisibility(true, true);
                }
            } else {
                getView().setComponentVisibility(false, true);
            }
        }
    }

    /************
     * Getters
     ***********/
    boolean isSubscribed() {
        return subscribed;
    }

    boolean isGiftSent() {
        return giftSent;
    }

    /************
     * Setters
     ***********/
    void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    void setGiftSent(boolean giftSent) {
        this.giftSent = giftSent;
    }

    boolean isRemainingAvailable() {
        return remainingAvailable;
    }

    String getChestId() {
        return chestId;
    }

    boolean isActionTypeH5() {
        return actionType == ACTION_TYPE_H5;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    boolean getTicketFree() {
        return ticketFree;
    }

    /**
     * Hides the component on a pre-init failure. The state is not changed, so a later
     * updateComponentVisibility call can show it again.
     */
    void onPreInitError() {
        MLog.info(TAG, "doOnPreInitError");
        if (getView() != null) {
            getView().setComponentVisibility(false);
        }
    }
}
