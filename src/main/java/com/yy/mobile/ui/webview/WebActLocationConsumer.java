/*
 * Reactive consumer that always stores each received WebActLocationMode in the controller. It
 * applies the mode and lays the web views out again for the current stream size only when the mode
 * is non-zero and differs from the stored one.
 */
package com.yy.mobile.ui.webview;

import com.yy.mobile.liveapi.webact.WebActLocationMode;
import com.yy.mobile.util.log.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

final class WebActLocationConsumer implements Consumer<WebActLocationMode> {
    final WebViewController controller;

    WebActLocationConsumer(final WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(@NonNull WebActLocationMode webActLocationMode) throws Exception {
        // Mode 0 or an equal repeat still overwrites the stored mode but skips the relayout;
        // receiving the same non-zero mode twice relays out only the first time.
        if (webActLocationMode.getMode() != 0 &&
                (controller.webActLocationMode == null || !controller.webActLocationMode.equals(webActLocationMode))) {
            controller.webActLocationMode = webActLocationMode;
            Logger.info("WebViewController", " mWebActLocationMode=" + controller.webActLocationMode.toString());
            // The mode is applied before relayoutWebViews runs, so the relayout sees the newly
            // stored mode.
            controller.applyWebActLocationMode();
            controller.relayoutWebViews(controller.currentStreamSize);
        } else {
            controller.webActLocationMode = webActLocationMode;
            Logger.info("WebViewController", "return mWebActLocationMode=" + webActLocationMode.toString());
        }

    }

}
