/*
 * Tracks the fragment whose tag equals actId. When it is added, its root view is stored in the
 * controller's view map, hidden, made to swallow touches, and watched through global layout. Once
 * the controller's web info for actId reports a positive width and height and show is set, the
 * view is revealed, given its layout params and the controller's layout and refresh runnables are
 * posted. Removal of the fragment detaches the layout listener.
 */
package com.yy.mobile.ui.webview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.yy.mobile.ui.NativeActivityFragment;
import com.yy.mobile.ui.widget.BaseFragment;
import com.yy.mobile.util.MapUtils;

final class WebViewController$3 implements NativeActivityFragment.FragmentLifecycleListener {
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  private View fragmentView;
  final String actId;
  final WebViewController controller;

  WebViewController$3(WebViewController controller, String actId) {
    this.controller = controller;
    this.actId = actId;

    // Shows the fragment view once its size and site info are known
    layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // The size is reported on every layout pass, including the passes that happen while the
        // view is still hidden.
        controller.onWebViewSizeChanged(actId, fragmentView.getWidth(), fragmentView.getHeight());
        if (!MapUtils.isEmpty(controller.mWebInfoMap)
            && controller.mWebInfoMap.get(actId) != null
            && controller.mWebInfoMap.get(actId).width > 0.0F
            && controller.mWebInfoMap.get(actId).height > 0.0F
            && controller.mWebInfoMap.get(actId).show) {
          // Removing itself here makes the reveal run once per registration; until the conditions
          // hold, it runs again on every layout pass.
          fragmentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
          fragmentView.setVisibility(View.VISIBLE);
          if (null != controller.mWebViewMap.get(actId)) {
            controller.mWebViewMap.get(actId).setLayoutParams(controller.getWebLayoutParams(actId));
            // The layout runnable is posted only when more than one activity id exists and this
            // entry is not fixed.
            if (controller.mActIds.size() > 1 && !controller.mWebInfoMap.get(actId).fixed && controller.mLayoutRunnable != null) {
              controller.mWebViewMap.get(actId).post(controller.mLayoutRunnable);
            }
            if (controller.mRefreshRunnable != null) {
              controller.mWebViewMap.get(actId).post(controller.mRefreshRunnable);
            }
          }
        }
      }
    };
  }

  @Override
  public final void onFragmentAdded(BaseFragment pFragment) {
    if (actId.equals(pFragment.getTag())) {
      fragmentView = pFragment.getView();
      // If a view is already mapped for actId, a repeated add neither re-hides it nor adds a
      // second listener, but updateWebViewState still runs.
      if (fragmentView != null && !controller.mWebViewMap.containsKey(actId)) {
        fragmentView.setVisibility(View.INVISIBLE);
        controller.mWebViewMap.put(actId, fragmentView);

        fragmentView.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returning true consumes every touch on the root view, so touches never reach the
            // views beneath it.
            return true;
          }
        });

        fragmentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
      }
      controller.updateWebViewState();
    }
  }

  @Override
  public final void onFragmentRemoved(BaseFragment pFragment) {
    if (actId.equals(pFragment.getTag())
        && fragmentView != null) {
      // fragmentView still holds the view from the last add, so the listener is removed from the
      // same observer it was added to.
      fragmentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
    }
  }
}
