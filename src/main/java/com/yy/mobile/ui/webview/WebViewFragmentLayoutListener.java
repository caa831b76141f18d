/*
 * Captures one act's fragment view and keeps it hidden until the controller's layout for it is
 * ready. When the fragment tagged with the act id creates its view, the view is hidden, stored in
 * the controller's webViews and given a global layout listener. Each layout pass reports the
 * view's size to the controller. Once the act's layout info has a positive width and height and is
 * marked ready, the listener removes itself, shows the view and applies the controller's layout.
 * Destroying the fragment view removes the listener.
 */
package com.yy.mobile.ui.webview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.yy.mobile.ui.NativeActivityFragment;
import com.yy.mobile.ui.widget.BaseFragment;
import com.yy.mobile.util.MapUtils;

final class WebViewFragmentLayoutListener implements NativeActivityFragment.FragmentViewListener {
    final WebViewController controller;
    private View view;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    final String val$actId;

    WebViewFragmentLayoutListener(final WebViewController controller, final String actId) {
        this.controller = controller;
        val$actId = actId;

        // A single listener object is built per instance, so the one added on view creation is the
        // same one removed later.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Reports the size on every pass, even while it is still 0 before measurement; the
                // check below waits for the stored info to hold positive sizes.
                controller.updateWebViewSize(val$actId, view.getWidth(), view.getHeight());
                if (!MapUtils.isEmpty(controller.webLayoutInfos) && controller.webLayoutInfos.get(val$actId) != null
                        && controller.webLayoutInfos.get(val$actId).width > 0 && controller.webLayoutInfos.get(val$actId).height > 0
                        && controller.webLayoutInfos.get(val$actId).layoutReady) {
                    // The listener removes itself first, so the steps below run at most once per
                    // registration.
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    view.setVisibility(View.VISIBLE);
                    if (null != controller.webViews.get(val$actId)) {
                        controller.webViews.get(val$actId).setLayoutParams(controller.createWebLayoutParams(val$actId));
                        if (controller.activeActs.size() > 1
                                && !controller.webLayoutInfos.get(val$actId).pinned && controller.arrangeRunnable != null
                                ) {
                            controller.webViews.get(val$actId).post(controller.arrangeRunnable);
                        }
                        if (controller.refreshRunnable != null) {
                            controller.webViews.get(val$actId).post(controller.refreshRunnable);
                        }
                    }
                }

            }
        };
    }

    @Override
    public final void onFragmentViewCreated(BaseFragment fragment) {
        // Only the fragment whose tag equals this act id is handled.
        if (val$actId.equals(fragment.getTag())) {
            view = fragment.getView();
            if (view != null) {
                // If the act already has a view, that entry is kept and no second layout listener
                // is added, though onWebViewAdded still runs.
                if (!controller.webViews.containsKey(val$actId)) {
                    // The view stays INVISIBLE until the layout listener finds the layout ready,
                    // so it is measured without being seen.
                    view.setVisibility(View.INVISIBLE);
                    controller.webViews.put(val$actId, view);
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                    view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                }
            }
            controller.onWebViewAdded();
        }

    }

    @Override
    public final void onFragmentViewDestroyed(BaseFragment fragment) {
        // view stays null if no matching fragment view was captured, and then there is no listener
        // to remove.
        if (val$actId.equals(fragment.getTag())) {
            if (view != null) {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
        }

    }

}
