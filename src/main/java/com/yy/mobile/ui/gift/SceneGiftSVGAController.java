/* A plain stand-in for the animation player: it plays a placeholder animation in place of the SVGA file. */
package com.yy.mobile.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.DimenUtil;
import com.yy.mobile.util.log.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The scene gift packet's animation over the packet icon. It plays a plain placeholder animation
 * (the packet image popping in) in place of the SVGA file at url. onFinished runs when it has
 * played to its end, which also clears it; onStopped runs when stopAnim interrupts it.
 */
public class SceneGiftSVGAController extends AbstractViewController {
    private static final String TAG = "SceneGiftSVGAController";
    private static final long PLACEHOLDER_DURATION = 2000;

    private ImageView animView;
    private ObjectAnimator animator;
    private Function0<Unit> onStopped;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_scene_gift_svga, container, false);
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        animView = (ImageView) view.findViewById(R.id.scene_gift_svga);
        view.setVisibility(View.GONE);
        orientationChanged(isLandScape());
    }

    public void setOnSvgaClickListener(View.OnClickListener listener) {
        if (mRootView != null) {
            mRootView.setOnClickListener(listener);
        }
    }

    public void playAnim(@NonNull String url, final Function0<Unit> onFinished, Function0<Unit> onStopped) {
        Logger.info(TAG, "playAnim url :" + url);
        // A play still running is replaced without its stop callback.
        if (animator != null) {
            ObjectAnimator old = animator;
            animator = null;
            old.cancel();
        }
        this.onStopped = onStopped;
        final ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(animView,
                PropertyValuesHolder.ofFloat("scaleX", 0.3f, 1.2f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.3f, 1.2f, 1f),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 1f));
        anim.setDuration(PLACEHOLDER_DURATION);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator != anim) {
                    return;
                }
                animator = null;
                SceneGiftSVGAController.this.onStopped = null;
                hide();
                if (onFinished != null) {
                    onFinished.invoke();
                }
            }
        });
        animator = anim;
        anim.start();
    }

    public void stopAnim() {
        ObjectAnimator anim = animator;
        Function0<Unit> stopped = onStopped;
        animator = null;
        onStopped = null;
        if (anim != null) {
            anim.cancel();
            if (stopped != null) {
                stopped.invoke();
            }
        }
    }

    /**
     * The animation covers the icon: above it at the bottom right, higher in landscape.
     */
    public void orientationChanged(boolean isLandscape) {
        if (mRootView != null && mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = DimenUtil.dip2px(getActivity(), 4);
            layoutParams.bottomMargin = DimenUtil.dip2px(getActivity(), isLandscape ? 48 : 4);
            mRootView.requestLayout();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAnim();
    }
}
