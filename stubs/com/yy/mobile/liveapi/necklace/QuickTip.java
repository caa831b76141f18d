/* Stand-in for the host app: a quick tip, a small popup with a content view shown at an anchor view. */
package com.yy.mobile.liveapi.necklace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class QuickTip {
    private View content;
    private View anchor;
    private PopupWindow popup;

    QuickTip(Context context) {
    }

    public QuickTip content(View content) {
        this.content = content;
        return this;
    }

    public QuickTip anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public void show() {
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
