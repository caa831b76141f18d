/*
 * Handles page events for one web fragment identified by actId; onPageFinished does the setup,
 * onReceivedError only logs, and the other callbacks are empty or return null. When the page
 * finishes, the fragment's root view is mapped and possibly hidden, the page is started or
 * refreshed with actId-tagged parameters, and the stream size and video mode are pushed to it
 * through JavaScript. If the controller's info marks the entry as shown, the view is laid out and
 * its drag handle is wired so touches move the view vertically while dragging is enabled and
 * allowed.
 */
package com.yy.mobile.ui.webview;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.util.log.LogUtil;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;

import org.json.JSONException;
import org.json.JSONObject;

final class WebViewController$6 implements IWebViewEventListener {
  final String actId;
  final boolean keepVisible;
  final String extraJson;
  final boolean refreshFlag;
  final WebViewController controller;

  WebViewController$6(WebViewController controller, String actId, boolean keepVisible, String extraJson,
      boolean refreshFlag) {
    this.controller = controller;
    this.actId = actId;
    this.keepVisible = keepVisible;
    this.extraJson = extraJson;
    this.refreshFlag = refreshFlag;
  }

  @Override
  public void changeHeight(int height) {
  }

  @Override
  public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
  }

  @Override
  public void onPageFinished(WebView webView, String s) {

    // If the fragment, its view or the view map is missing, the whole setup below is skipped,
    // including updateWebViewState.
    if (controller.mWebFragmentMap != null
        && controller.mWebFragmentMap.get(actId) != null
        && ((BaseLinkFragment)controller.mWebFragmentMap.get(actId)).getView() != null
        && controller.mWebViewMap != null) {
      controller.mWebViewMap.put(actId, ((BaseLinkFragment)controller.mWebFragmentMap.get(actId)).getView());

      ((BaseLinkFragment)controller.mWebFragmentMap.get(actId)).getView().setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
          return true;
        }
      });

      if (!keepVisible) {
        controller.mWebViewMap.get(actId).setVisibility(View.INVISIBLE);
      }

      // Color 0 is fully transparent in ARGB, so content behind the web view shows through.
      webView.setBackgroundColor(0);
      // paramsJson stays empty when extraJson is null or is not valid JSON, and in that case actId
      // is not sent to the page.
      String paramsJson = "";
      if (extraJson != null) {
        try {
          JSONObject jsonObject = new JSONObject(extraJson);
          jsonObject.put("actId", actId);
          paramsJson = jsonObject.toString();
        } catch (JSONException e) {
          LogUtil.error("WebViewController","Empty Catch on onPageFinished", e);
        }
      }
      // refreshFlag chooses between starting the activity page and calling its refreshAct function
      // with the same parameters.
      if (refreshFlag) {
        controller.startActWeb(paramsJson, actId);
      } else {
        controller.callWebFunction("refreshAct",paramsJson, actId);
      }
      
      BaseLinkFragment fragment;
      fragment = (BaseLinkFragment) controller.mWebFragmentMap.get(actId);
      // Only fragments implementing IWebViewFragmentInterface receive the values; they are joined
      // into the call text, so a stream size of 2 runs dealSecondAnc(2).
      if (null != fragment && fragment instanceof IWebViewFragmentInterface) {
        if (LogUtil.isVerboseEnabled()) {
          LogUtil.verbose("WebViewController", "notify web current stream size");
        }
        ((IWebViewFragmentInterface) fragment)
            .loadJavaScript("javascript:dealSecondAnc(" + controller.mStreamSize + ")");
        ((IWebViewFragmentInterface) fragment)
            .loadJavaScript("javascript:dealCurrentVideoMode(" +controller.getCurrentVideoMode()+ ")");
      }

      if (controller.mWebInfoMap != null && controller.mWebInfoMap.get(actId) != null && controller.mWebInfoMap.get(actId).show) {
        controller.mWebViewMap.get(actId).setLayoutParams(controller.getWebLayoutParams(actId));
        if (controller.mActIds.size() > 1 && !controller.mWebInfoMap.get(actId).fixed && controller.mLayoutRunnable != null) {
          controller.mWebViewMap.get(actId).post(controller.mLayoutRunnable);
        }
        if (controller.mRefreshRunnable != null) {
          controller.mWebViewMap.get(actId).post(controller.mRefreshRunnable);
        }

        View dragView = ((IWebViewFragmentInterface)controller.mWebFragmentMap.get(actId)).getDragView();
        if (dragView != null) {
          dragView.setVisibility(View.VISIBLE);
          dragView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
              // When dragging is off or not allowed, false is returned and the touch is left to
              // other handlers.
              if (controller.mDragEnabled && controller.mDragAllowed) {
                // Worked example: rawY 500 with mTopOffset 100 gives currentY 400; with mDownY 20
                // from ACTION_DOWN, moveWebView receives 380.
                float currentY = motionEvent.getRawY() - controller.mTopOffset;
                if (LogUtil.isVerboseEnabled()) {
                  LogUtil.verbose("WebViewController",
                      "current y is:" + currentY);
                }
                if (controller.mWebViewMap != null && controller.mWebViewMap.get(actId) != null) {
                  switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                      if (LogUtil.isVerboseEnabled()) {
                        LogUtil.verbose("WebViewController", "action down");
                      }
                      // A view can have only one parent, so the background is detached first;
                      // addView would otherwise throw IllegalStateException.
                      if (controller.mDragBackgroundView.getParent() != null) {
                        ((ViewGroup) controller.mDragBackgroundView.getParent()).removeView(controller.mDragBackgroundView);
                      }

                      RelativeLayout.LayoutParams webParams = (RelativeLayout.LayoutParams)
                          controller.mWebViewMap.get(actId).getLayoutParams();
                      // The drag background takes the web view's current layout width.
                      controller.mDragBackgroundParams.width = webParams.width;
                      controller.mDownY = motionEvent.getY();

                      ((RelativeLayout) controller.mWebViewMap.get(actId).getParent()).addView(controller.mDragBackgroundView, 0, controller.mDragBackgroundParams);
                      // Passing 0 clears the ALIGN_PARENT_BOTTOM rule, so the view is no longer
                      // pinned to the parent bottom while being dragged.
                      webParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                      webParams.bottomMargin = WebViewController.sWebBottomMargin;

                      
                      // The view is moved on the down event as well, using the same offset formula
                      // that ACTION_MOVE uses.
                      controller.moveWebView(actId, (int) (currentY - controller.mDownY));
                      if (controller.mSwitchView != null) {
                        controller.mSwitchView.setVisibility(View.INVISIBLE);
                      }

                      break;
                    case MotionEvent.ACTION_MOVE:
                      
                      controller.moveWebView(actId, (int) (currentY - controller.mDownY));

                      break;
                    case MotionEvent.ACTION_UP:
                      if (LogUtil.isVerboseEnabled()) {
                        LogUtil.verbose("WebViewController", "action up");
                      }
                      // On release, the drag background is removed again from the web view's
                      // parent.
                      if (controller.mWebViewMap != null
                          && controller.mWebViewMap.get(actId) != null
                          && controller.mWebViewMap.get(actId).getParent() != null) {
                        ((RelativeLayout) controller.mWebViewMap.get(actId).getParent()).removeView(controller.mDragBackgroundView);
                      }
                      if (controller.mLayoutRunnable != null) {
                        controller.mWebViewMap.get(actId).post(controller.mLayoutRunnable);
                      }
                      // The switch view is hidden for the whole drag and reappears on release only
                      // when more than one activity id exists.
                      if (controller.mActIds != null && controller.mActIds.size() > 1) {
                        if (controller.mSwitchView != null) {
                          controller.mSwitchView.setVisibility(View.VISIBLE);
                        }
                      } else {
                        if (controller.mSwitchView != null) {
                          controller.mSwitchView.setVisibility(View.INVISIBLE);
                        }
                      }
                      break;
                  }
                }
                // Returning true for every action while dragging is enabled keeps the whole
                // gesture, including its MOVE and UP events, on this handle.
                return true;
              }
              return false;
            }
          });
        }
      }

      // The controller state is refreshed whether or not the entry was shown.
      controller.updateWebViewState();
    }
  }

  @Override
  public void onReceivedTitle(WebView webView, String s) {
  }

  @Override
  public void onViewCreated(View view) {
  }

  @Override
  public void handleBackAction() {
  }

  @Override
  public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    // Load errors are only logged; the view and the maps are left as they are.
    LogUtil.warn("WebViewController", "error code:" + errorCode + ",description:" + description + ",url:"
        + failingUrl);

  }

  @Override
  public void onActWebData(String s) {

  }

  @Override
  public Animation createAnim(int i, boolean enter, int nextAnim) {
    return null;
  }

  @Override
  public void shouldOverrideUrlLoading(WebView webView, String url) {

  }
}
