/* Stand-in for the host app: a confirm dialog's message, buttons (text and colour, 0 for the default) and behaviour. */
package com.yy.mobile.ui.utils.dialog;

public class DialogInfo {
    public final String message;
    public final String confirmText;
    public final int confirmColor;
    public final String cancelText;
    public final int cancelColor;
    public final boolean cancelable;
    public final boolean canceledOnTouchOutside;
    public final DialogCallback callback;

    public DialogInfo(String message, String confirmText, int confirmColor, String cancelText, int cancelColor,
                      boolean cancelable, boolean canceledOnTouchOutside, DialogCallback callback) {
        this.message = message;
        this.confirmText = confirmText;
        this.confirmColor = confirmColor;
        this.cancelText = cancelText;
        this.cancelColor = cancelColor;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.callback = callback;
    }
}
