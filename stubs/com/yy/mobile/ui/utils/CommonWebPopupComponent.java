/* Stand-in for the host app: its web popup, a dialog showing a web page at the size, gravity and window animation set. */
package com.yy.mobile.ui.utils;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

public class CommonWebPopupComponent extends DialogFragment {

    /** Hears the page's events. */
    public interface WebViewEventListener {
    }

    private String url;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;
    private boolean background;
    private boolean backgroundTransparent;
    private boolean canceledOnTouchOutside = true;
    private int gravity = Gravity.CENTER;
    private int windowAnimationId;
    private boolean showing;

    public CommonWebPopupComponent setUrl(String url) {
        this.url = url;
        return this;
    }

    public CommonWebPopupComponent setWidth(int width) {
        this.width = width;
        return this;
    }

    public CommonWebPopupComponent setHeight(int height) {
        this.height = height;
        return this;
    }

    public CommonWebPopupComponent setBackground(boolean background) {
        this.background = background;
        return this;
    }

    public CommonWebPopupComponent setBackgroundTransparent(boolean transparent) {
        this.backgroundTransparent = transparent;
        return this;
    }

    public CommonWebPopupComponent setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        return this;
    }

    public CommonWebPopupComponent setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * The listener is ignored in this stub. It is not stored, so no page event ever reaches it.
     */
    public CommonWebPopupComponent setWebViewEventListener(WebViewEventListener listener) {
        return this;
    }

    public CommonWebPopupComponent setWindowAnimationId(int animationId) {
        this.windowAnimationId = animationId;
        return this;
    }

    /** Shows the popup through the manager; without a manager nothing is shown. */
    @Override
    public void show(FragmentManager manager, String tag) {
        // With a null manager this stub shows nothing and leaves isShowing false.
        // DialogFragment.show itself would throw, since it starts a transaction on the manager.
        if (manager != null) {
            showing = true;
            super.show(manager, tag);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void hide() {
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // The WebView keeps its default settings, under which JavaScript is off.
        webView.loadUrl(url);
        return webView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        window.setLayout(width, height);
        window.setGravity(gravity);
        window.setWindowAnimations(windowAnimationId);
        if (!background) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (backgroundTransparent) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroyView() {
        showing = false;
        super.onDestroyView();
    }
}
