/*
 * Receives location-mode values and stores each one on the controller; when the mode is non-zero
 * and differs from the stored one, it also recomputes the web activity's placement and re-sends
 * the current stream size to the controller.
 */
package com.yy.mobile.ui.webview;

import com.yy.mobile.liveapi.webact.WebActLocationMode;
import com.yy.mobile.util.log.LogUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

final class WebViewController$12 implements Consumer<WebActLocationMode> {
  final WebViewController controller;

  WebViewController$12(WebViewController controller) {
    this.controller = controller;
  }

  @Override
  public final void accept(@NonNull WebActLocationMode mode) throws Exception {
    // Only re-layout when a non-zero mode actually changed
    if (mode.getMode() != 0 && (controller.mWebActLocationMode == null || !controller.mWebActLocationMode.equals(mode))) {
      controller.mWebActLocationMode = mode;
      LogUtil.info("WebViewController", " mWebActLocationMode=" + controller.mWebActLocationMode.toString());

      controller.updateWebActLocation();
      controller.notifyStreamSize(controller.mStreamSize);
    } else {
      // The mode is stored even when it is zero or unchanged, so the next value is always compared
      // against the latest one received.
      controller.mWebActLocationMode = mode;
      LogUtil.info("WebViewController", "return mWebActLocationMode=" + mode.toString());
    }
  }
}
