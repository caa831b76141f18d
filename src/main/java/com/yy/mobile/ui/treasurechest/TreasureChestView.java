/*
 * Declares what the chest presenter needs from its screen: timer text and visibility, component
 * visibility, the chest animation, several dialogs, navigation, toasts, touch interception,
 * orientation and a Context.
 */
package com.yy.mobile.ui.treasurechest;

import android.content.Context;

import com.yy.mobile.mvp.MvpView;

public interface TreasureChestView extends MvpView {
    void updateTimerView(String timeStr);

    void setTimerVisibility(boolean isVisible);

    void setComponentVisibility(boolean isShown);

    /**
     * The async form is called only from updateComponentVisibility.
     */
    void setComponentVisibility(boolean isShown, boolean async);

    void showRollResultDialog(String url);

    void showUnfinishedDialog(String url, boolean hasOneMinuteTicket);

    void showIntroduceDialog(String url);

    void showToast(String msg);

    void startTreasureAnimation();

    void stopTreasureAnimation();

    boolean isLandScape();

    void navigation(String uri);

    void setIntercept(boolean isIntercept);

    void showH5Dialog(String url);

    void showObtainTicketDialog();

    Context getMContext();
}
