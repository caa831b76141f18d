/*
 * Handles page callbacks for one act's web fragment. When the page finishes loading, it registers
 * the fragment's root view with the controller, sends the act's data to the page, reports the
 * stream size and video mode, and applies the controller's layout. Its state lives in the
 * controller's maps keyed by act id (webFragments, webViews, webLayoutInfos), so the fragment must
 * already be in webFragments when the page finishes. The drag handle it installs moves the view
 * vertically through the controller. Of the other callbacks, only onReceivedError does anything,
 * and it just logs.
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
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The val$ fields are fixed at construction and read only when the page finishes.
 */
final class WebViewEventListener implements IWebViewEventListener {
    final WebViewController controller;
    final String val$actId;
    final boolean val$visible;
    final String val$extraJson;
    final boolean val$notifyJsDirect;

    WebViewEventListener(final WebViewController controller, final String actId, final boolean visible,
                         final String extraJson, final boolean notifyJsDirect) {
        this.controller = controller;
        val$actId = actId;
        val$visible = visible;
        val$extraJson = extraJson;
        val$notifyJsDirect = notifyJsDirect;
    }

    @Override
    public final void shouldOverrideUrlLoading(WebView view, String url) {
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Returns early if the act has no fragment or the fragment has no view yet, so a page that
        // finishes after its fragment is gone changes nothing.
        if (controller.webFragments == null || controller.webFragments.get(val$actId) == null ||
                ((BaseLinkFragment) controller.webFragments.get(val$actId)).getView() == null) {
            return;
        }
        // When webViews is null nothing below runs, including onWebViewAdded.
        if (controller.webViews != null) {
            // Stores the fragment's root view as the act's web view, replacing any earlier entry
            // for this act.
            controller.webViews.put(val$actId, ((BaseLinkFragment) controller.webFragments.get(val$actId)).getView());
            ((BaseLinkFragment) controller.webFragments.get(val$actId)).getView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch on the root view, so touches do not pass
                    // through to views behind the page.
                    return true;
                }
            });
            // An act started hidden is set INVISIBLE, which still takes part in layout, unlike
            // GONE.
            if (!val$visible) {
                controller.webViews.get(val$actId).setVisibility(View.INVISIBLE);
            }
            // Color 0 is fully transparent, so content behind the web view shows through blank
            // areas of the page.
            view.setBackgroundColor(0);
            // Stays empty when extraJson is null or fails to parse, and the page is then notified
            // with an empty string.
            String callbackString = "";
            if (val$extraJson != null) {
                try {
                    JSONObject jsonObject = new JSONObject(val$extraJson);
                    // Adds the act id to the caller's JSON: for act a1, {"n":1} becomes an object
                    // with n 1 and actId "a1".
                    jsonObject.put("actId", val$actId);
                    callbackString = jsonObject.toString();
                } catch (JSONException e) {
                    Logger.logException("WebViewController", "Empty Catch on onPageFinished", e);
                }
            }
            // notifyJsDirect selects notifyActData; otherwise the same string goes to the page's
            // refreshAct JavaScript function.
            if (val$notifyJsDirect) {
                controller.notifyActData(callbackString, val$actId);
            } else {
                controller.callJsFunction("refreshAct", callbackString, val$actId);
            }

            // notify web current stream size
            BaseLinkFragment baseLinkFragment = (BaseLinkFragment) controller.webFragments.get(val$actId);
            // Only fragments implementing IWebViewFragmentInterface can run script. For them, a
            // stream size of 2 becomes the call javascript:dealSecondAnc(2).
            if (baseLinkFragment != null && baseLinkFragment instanceof IWebViewFragmentInterface) {
                if (Logger.isDebuggable()) {
                    Logger.debug("WebViewController", "notify web current stream size");
                }
                ((IWebViewFragmentInterface) baseLinkFragment).loadJavaScript("javascript:dealSecondAnc(" + controller.currentStreamSize +
                        ")");
                ((IWebViewFragmentInterface) baseLinkFragment).loadJavaScript("javascript:dealCurrentVideoMode(" + controller.getCurrentVideoMode() + ")");
            }
            // adjust width and height by controller
            if (controller.webLayoutInfos != null && controller.webLayoutInfos.get(val$actId) != null &&
                    controller.webLayoutInfos.get(val$actId).layoutReady) {
                // Controller layout is applied only once the act's layout info is ready; until
                // then the view keeps the fragment's own parameters.
                controller.webViews.get(val$actId).setLayoutParams(controller.createWebLayoutParams(val$actId));
                // Rearranging is posted only when more than one act is active and this one is not
                // pinned. Posting runs it after the current pass on the view's thread.
                if (controller.activeActs.size() > 1
                        && !controller.webLayoutInfos.get(val$actId).pinned && controller.arrangeRunnable != null) {
                    controller.webViews.get(val$actId).post(controller.arrangeRunnable);
                }
                if (controller.refreshRunnable != null) {
                    controller.webViews.get(val$actId).post(controller.refreshRunnable);
                }
                // This cast has no type check, so the fragment must implement
                // IWebViewFragmentInterface whenever its layout info is ready.
                View dragView = ((IWebViewFragmentInterface) controller.webFragments.get(val$actId)).getDragView();
                if (dragView != null) {
                    dragView.setVisibility(View.VISIBLE);
                    dragView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // When dragging is disabled or not allowed, the listener returns false
                            // and leaves the touch to the handle's default handling.
                            if (controller.dragEnabled && controller.dragAllowed) {
                                // Shifts the raw screen Y by dragOffsetY into the controller's
                                // coordinates; a raw 900 with an offset of 200 gives 700.
                                float currentY = event.getRawY() - controller.dragOffsetY;
                                if (Logger.isDebuggable()) {
                                    Logger.debug("WebViewController", "current y is:" + currentY);
                                }
                                if (controller.webViews == null || controller.webViews.get(val$actId) == null) {
                                    return true;
                                }
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        if (Logger.isDebuggable()) {
                                            Logger.debug("WebViewController", "action down");
                                        }
                                        // A placeholder left over from an earlier drag is detached
                                        // first, because a view cannot be added to a second
                                        // parent.
                                        if (controller.dragPlaceholder.getParent() != null) {
                                            ((ViewGroup) controller.dragPlaceholder.getParent()).removeView(controller.dragPlaceholder);
                                        }
                                        RelativeLayout.LayoutParams viewLayoutParams = (RelativeLayout.LayoutParams)
                                                controller.webViews.get(val$actId).getLayoutParams();
                                        // The placeholder takes the dragged view's width and is
                                        // inserted at index 0 of the same RelativeLayout, behind
                                        // the other children, to hold the slot while the view
                                        // moves.
                                        controller.dragPlaceholderParams.width = viewLayoutParams.width;
                                        // touchDownY is the finger's offset inside the handle, so
                                        // the view keeps its distance from the finger: with
                                        // currentY 700 and touchDownY 40 the view moves to 660.
                                        controller.touchDownY = event.getY();
                                        ((RelativeLayout) controller.webViews.get(val$actId).getParent()).addView(controller.dragPlaceholder, 0,
                                                controller.dragPlaceholderParams);
                                        // A rule value of 0 clears ALIGN_PARENT_BOTTOM. Together
                                        // with the fixed dragBottomMargin, this lets moveWebView
                                        // place the view freely.
                                        viewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                                        viewLayoutParams.bottomMargin = WebViewController.dragBottomMargin;
                                        controller.moveWebView(val$actId, (int) (currentY - controller.touchDownY));
                                        if (controller.toggleView != null) {
                                            controller.toggleView.setVisibility(View.INVISIBLE);
                                        }
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        if (Logger.isDebuggable()) {
                                            Logger.debug("WebViewController", "action up");
                                        }
                                        // The placeholder is removed on release; the guard skips
                                        // removal if the view or its parent went away during the
                                        // drag.
                                        if (controller.webViews != null && controller.webViews.get(val$actId) != null && controller.webViews.get(val$actId)
                                                .getParent() != null) {
                                            ((RelativeLayout) controller.webViews.get(val$actId).getParent()).removeView(controller.dragPlaceholder);
                                        }
                                        // Posting arrangeRunnable re-arranges the views after the
                                        // drop.
                                        if (controller.arrangeRunnable != null) {
                                            controller.webViews.get(val$actId).post(controller.arrangeRunnable);
                                        }
                                        // The toggle hidden on ACTION_DOWN is shown again only
                                        // when more than one act is active.
                                        if (controller.activeActs != null && controller.activeActs.size() > 1) {
                                            if (controller.toggleView != null) {
                                                controller.toggleView.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            if (controller.toggleView != null) {
                                                controller.toggleView.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                        break;
                                    case MotionEvent.ACTION_MOVE:
                                        controller.moveWebView(val$actId, (int) (currentY - controller.touchDownY));
                                        break;
                                }
                                // While dragging is allowed, every event is consumed, including
                                // actions such as CANCEL that match no case here.
                                return true;
                            }
                            return false;
                        }
                    });
                }
            }
            // Runs after each page finish that gets past the webViews check, whether or not the
            // layout was ready.
            controller.onWebViewAdded();
        }

    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public final void onViewCreated(View webView) {
    }

    @Override
    public final void handleBackAction() {
    }

    @Override
    public final void changeHeight(final int height) {
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.error("WebViewController", "error code:" + errorCode + ",description:" + description + ",url:" + failingUrl);
    }

    @Override
    public final void onActWebData(final String callbackString) {
    }

    @Override
    public final Animation createAnim(final int enter, final boolean first, final int nextAnim) {
        return null;
    }

}
