/*
 * A view controller for a tip bubble that shows text and can hide itself after a delay. Text,
 * duration and click listener are set through the setters, and show copies them onto the inflated
 * view. Show then arms a delayed hide on the controller's handler. The single hideRunnable lets
 * both show and hide cancel a pending auto-hide before acting. Every public action returns early
 * while mRootView is null, so setters can run before the view exists. Changes from setTips and
 * setShowTime take effect only at the next show.
 */
package com.yy.mobile.ui.gift.guid;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.DimenUtil;

/**
 * The tips bubble of the scene gift packet, placed above the packet icon at the bottom right. It
 * shows the tips text for showTime ms (0 keeps it until hidden); tapping it calls the listener.
 */
public class ScenePacketTips extends AbstractViewController {

    private TextView tipsText;
    private String tips;
    private long showTime;
    private View.OnClickListener tipsClickListener;

    /**
     * One shared instance, so removeCallbacks can find and cancel the hide that show posted.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected int getLayoutId() {
        return R.layout.layout_scene_packet_tips;
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tipsText = (TextView) view.findViewById(R.id.scene_packet_tips_text);
        // The bubble starts hidden, and its margins are set at once for the current orientation.
        view.setVisibility(View.GONE);
        orientationChanged(isLandScape());
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setOnTipsClickListener(View.OnClickListener listener) {
        tipsClickListener = listener;
        // Before the view exists the listener is only stored, and show attaches it later.
        if (mRootView != null) {
            mRootView.setOnClickListener(listener);
        }
    }

    @Override
    public void show() {
        if (mRootView == null) {
            return;
        }
        tipsText.setText(tips);
        mRootView.setOnClickListener(tipsClickListener);
        super.show();
        // Cancelling first means a second show restarts the countdown. With showTime 3000, showing
        // again after 2000 ms hides it 3000 ms after the second call; a negative value never
        // auto-hides.
        getHandler().removeCallbacks(hideRunnable);
        if (showTime > 0) {
            getHandler().postDelayed(hideRunnable, showTime);
        }
    }

    @Override
    public void hide() {
        if (mRootView == null) {
            return;
        }
        // This drops a pending hide, so no stale timer stays queued after a manual hide.
        getHandler().removeCallbacks(hideRunnable);
        super.hide();
    }

    /**
     * Landscape puts the bubble higher, above the landscape icon position.
     */
    public void orientationChanged(boolean isLandscape) {
        // Only RelativeLayout params carry these rules; under any other parent, or with no view
        // yet, nothing changes.
        if (mRootView != null && mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = DimenUtil.dip2px(getActivity(), 8);
            layoutParams.bottomMargin = DimenUtil.dip2px(getActivity(), isLandscape ? 94 : 48);
            // Editing the params object in place does not start a layout pass by itself.
            mRootView.requestLayout();
        }
    }
}
